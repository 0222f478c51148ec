/*
 * Saves two person rows through the generic person service, revises the first saved row's name and
 * phone, then prints the change summaries that the revise-log service builds for the returned log
 * ids.
 */
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.mservice.ServiceFactory;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonGenericService;
import kd.hrmp.hrpi.mservice.api.IHRPIReviseLogService;

public class HrpiExample {

    public static void main(String[] args) {
        var generic = ServiceFactory.getService(IHRPIPersonGenericService.class);
        var saved = generic.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("name", "Ann", "phone", "1"), Map.of("name", "Bob"))));
        // Copied into a LinkedHashMap because Map.of is immutable, so phone can be added next.
        var row = new LinkedHashMap<String, Object>(Map.of("id", ((List<?>) saved.get("data")).get(0), "name", "Anna"));
        row.put("phone", "2");
        var logIds = (List<Long>) generic.reviseVersionBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(row))).get("data");
        System.out.println(ServiceFactory.getService(IHRPIReviseLogService.class).queryAbstractByIdList("hrpi_personrevlog", logIds));
    }
}
