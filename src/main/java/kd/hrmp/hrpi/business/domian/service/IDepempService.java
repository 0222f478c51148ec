/*
 * Declares a generic interface over T that has no members.
 */
package kd.hrmp.hrpi.business.domian.service;

public interface IDepempService<T> {
}
