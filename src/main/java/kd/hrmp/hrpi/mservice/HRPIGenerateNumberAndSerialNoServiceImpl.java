/*
 * Fills in numbers for objects that have none, continuing from the highest serialno already in the
 * entity, or from 0 if it has none. Each such object gets the next serial and a number of that
 * serial zero-padded to six digits, so after max 41 comes 42 and "000042"; serials past 999999
 * just print wider. Objects that already have a number keep it and use up no serial. Each
 * generated number is also put into the given map under the object's id.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Arrays;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.hrmp.hrpi.mservice.api.IHRPIGenerateNumberAndSerialNoService;

public class HRPIGenerateNumberAndSerialNoServiceImpl implements IHRPIGenerateNumberAndSerialNoService {

    public void generateNumberAndSerialNo(String entityName, DynamicObjectCollection value, Map<Long, String> idAndGeneratedNumMap) {
        long serial = Arrays.stream(ORM.load(entityName, "serialno", null)).mapToLong(o -> o.getLong("serialno")).max().orElse(0);
        for (DynamicObject o : value) {
            if (o.get("number") == null) {
                o.set("serialno", ++serial);
                o.set("number", String.format("%06d", serial));
                idAndGeneratedNumMap.put(o.getLong("id"), (String) o.get("number"));
            }
        }
    }
}
