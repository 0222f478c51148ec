/*
 * Declares an interface with no members; implementers take on no methods.
 */
package kd.hrmp.hrpi.business.domian.service.reentry;

public interface IReEntryService {
}
