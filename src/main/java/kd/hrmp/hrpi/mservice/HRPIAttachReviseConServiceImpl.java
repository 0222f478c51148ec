/*
 * Collects the distinct field names set up for one entity across the given orgs, splitting each
 * stored comma-separated fields value.
 */
package kd.hrmp.hrpi.mservice;

import static kd.hrmp.hrpi.mservice.ServiceHelper.*;

import java.util.List;
import java.util.stream.Stream;

import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.mservice.api.IHRPIAttachReviseConService;

public class HRPIAttachReviseConServiceImpl implements IHRPIAttachReviseConService {

    public List<String> getFieldsByEntityNameAndType(String entityName, List<Long> orgIds) {
        QFilter f = eq("entityname", entityName).and(new QFilter("org", "in", orgIds));
        // For example, values "a,b" and "b,c" give [a, b, c] in first-seen order; parts are not
        // trimmed, so "a, b" keeps " b" with its space.
        return column("hrpi_attachrevisecon", "fields", f).stream().flatMap(fields -> Stream.of(((String) fields).split(","))).distinct().toList();
    }
}
