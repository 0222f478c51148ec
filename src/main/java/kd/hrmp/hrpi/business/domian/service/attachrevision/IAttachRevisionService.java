/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package kd.hrmp.hrpi.business.domian.service.attachrevision;

public interface IAttachRevisionService {
}
