/*
 * Keeps one instance of each service implementation, created when the class loads, and hands it
 * out by the interface or class asked for.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;

public final class ServiceFactory {

    private static final List<Object> SERVICES = List.of(new HRPIPersonGenericServiceImpl(), new HRPIReviseLogServiceImpl(),
            new HRPIPersonServiceImpl<>(), new HRPIEmployeeServiceImpl<>(), new HRPIDepempServiceImpl<>(), new HRPIChargeServiceImpl(),
            new HRPIBlackListServiceImpl(), new HRPIPerfResultServiceImpl(), new HRPIAttachReviseConServiceImpl(),
            new HRPIGenerateNumberAndSerialNoServiceImpl(), new HRPIPersonSyncServiceImpl());

    /**
     * Returns the first registered instance of the type. If none matches, orElseThrow raises
     * NoSuchElementException.
     */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.stream().filter(type::isInstance).findFirst().orElseThrow());
    }
}
