/*
 * Exercises each service obtained from ServiceFactory.getService against the in-memory ORM. Rows
 * are seeded with put, and results are read either directly or from the data entry of the success
 * maps. ORM tables and its id counter are static, so rows persist across test methods. Tests
 * therefore keep their data apart by distinct names and by negative reference ids, which generated
 * ids, counted up from 1, never take.
 */
package kd.hrmp.hrpi.mservice.api;

import static kd.hrmp.hrpi.mservice.ServiceFactory.getService;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

class HrpiServicesTest {

    /**
     * PAST is the epoch. FAR serves only as an end date later than any other date used here, so a
     * default row is valid on every day the tests ask about.
     */
    static final Date PAST = new Date(0), FAR = new Date(32503680000000L);

    /**
     * Seeds a row valid from PAST to FAR, then applies the name/value pairs, which must come in
     * pairs. For example, put("hrpi_employee", "person", p, "enddate", PAST) gives a row that has
     * already ended. Returns the generated id.
     */
    static long put(String entity, Object... values) {
        Map<String, Object> m = new HashMap<>(Map.of("startdate", PAST, "enddate", FAR));
        for (int i = 0; i < values.length; i += 2) m.put((String) values[i], values[i + 1]);
        return ORM.save(entity, new DynamicObject(m));
    }

    /**
     * Unchecked cast: a wrong T surfaces as ClassCastException only where the value is used.
     */
    static <T> T data(Map<String, Object> result) {
        return (T) result.get("data");
    }

    /**
     * Accepts either a result map, whose data is unwrapped, or a plain list of rows, and returns
     * their id values in order.
     */
    static List<?> ids(Object rows) {
        return ((List<Map<?, ?>>) (rows instanceof Map ? data((Map<String, Object>) rows) : rows)).stream().map(r -> r.get("id")).toList();
    }

    @Test
    void genericWrite() {
        var s = getService(IHRPIPersonGenericService.class);
        // Neither data nor ids is given, so only the fail message is checked.
        assertEquals("data or ids is required", s.saveBatch(Map.of("entityNumber", "t")).get("message"));
        List<Long> ids = data(s.saveBatch(Map.of("entityNumber", "t", "data", List.of(Map.of("n", 1)))));
        Map<String, Object> req = Map.of("entityNumber", "t", "ids", ids);
        // Discarding keeps the row and marks datastatus, so the delete that follows still finds it
        // and counts 1.
        s.discardBatch(req);
        // Only this test saves to "t", so the unfiltered first row is the one just saved.
        assertEquals("discarded", ORM.load("t", null, null)[0].get("datastatus"));
        assertEquals(1, (int) data(s.deleteBatch(req)));
    }

    @Test
    void reviseLogs() {
        long id = put("t_rev", "name", "Ann", "phone", "1");
        // One revision changes both fields and yields one log id.
        List<Long> log = data(getService(IHRPIPersonGenericService.class).reviseVersionBatch(Map.of("entityNumber", "t_rev", "data", List.of(Map.of("id", id, "name", "Anna", "phone", "2")))));
        var s = getService(IHRPIReviseLogService.class);
        // Here the last argument names the fields left out: excluding phone leaves only the name
        // change in the summary.
        assertEquals(Map.of(log.get(0), "name: Ann -> Anna"), s.queryAbstractByIdList("hrpi_personrevlog", log, List.of("phone")));
        // Excluding name leaves only the phone pair in compareresult.
        assertEquals(List.of(Map.of("field", "phone", "before", "1", "after", "2")), s.generateLogDetailDynByEntityAndLogId("hrpi_personrevlog", log.get(0), List.of("name")).get("compareresult"));
        assertEquals("Anna", getService(IHRPIPersonReviseLogLoadDataService.class).loadDynById("t_rev", id).get("name"));
    }

    @Test
    void persons() {
        IHRPIPersonService<?> s = getService(IHRPIPersonService.class);
        long p = put("hrpi_person", "name", "Zoe");
        long e = put("hrpi_employee", "person", p);
        // This employee ended at PAST, so it is not valid today and e is the first match.
        put("hrpi_employee", "person", p, "enddate", PAST);
        // "oe" matches as a substring of "Zoe".
        List<Map<String, Object>> found = data(s.getPersonInfoFuzzy(Map.of("keyword", "oe")));
        assertEquals(List.of(e, "Zoe"), List.of(ids(found).get(0), found.get(0).get("name")));
        assertEquals("person not found", s.updatePersonHeadSculpture("-1", "u").get("message"));
        // The expected argument is evaluated first, so the ermanfile row exists before
        // getErmanfileId looks it up.
        assertEquals(put("hrpi_ermanfile", "person", p), getService(IHRPIErmanfileService.class).getErmanfileId(p));
    }

    @Test
    void employees() {
        IHRPIEmployeeService<?> s = getService(IHRPIEmployeeService.class);
        long p = put("hrpi_person", "name", "Yan");
        long now = put("hrpi_employee", "person", p);
        // Starting at FAR, this employment has not begun, which makes it the pre-hired one.
        long pre = put("hrpi_employee", "person", p, "startdate", FAR);
        // The result is keyed by the employee id as a string.
        assertEquals("Yan", getService(IHRPIPersonGenericQueryService.class).queryEmployeeInfo(Map.of("employeeIds", List.of(pre))).get("" + pre).get("name"));
        assertEquals(List.of(pre), ids(s.listEmpNonInfoWithIds(Map.of("isPreHiredEmployee", true, "ids", List.of(p)))));
        assertEquals("ids is required", s.listPersonServiceAgeWithIds(Map.of()).get("message"));
        // 913 days after the epoch is 30 whole months after PAST, and ServiceHelper.years gives 30
        // * 10 / 12 = 25 tenths, that is 2.5.
        assertEquals(Map.of(p, new BigDecimal("2.5")), data(s.listPersonServiceAgeWithIds(Map.of("ids", List.of(p), "personDate", new Date(86400000L * 913)))));
        assertEquals("empids is required", s.getQuitPersonInfoByEmpIds(List.of()).get("message"));
        // A relation ending at PAST marks now as quit, so its person is reported.
        put("hrpi_empentrel", "employee", now, "enddate", PAST);
        assertEquals(Map.of("personids", List.of(p)), data(s.getQuitPersonInfoByEmpIds(List.of(now))));
    }

    @Test
    void orgRelations() {
        IHRPIDepempService<?> s = getService(IHRPIDepempService.class);
        long top = put("hrpi_adminorg"), low = put("hrpi_adminorg", "parent", top);
        long a = put("hrpi_depemp", "employee", -2L, "person", -12L, "adminorg", low);
        // Both relations sit at the child org. b is primary and frozen, and a is neither.
        long b = put("hrpi_depemp", "employee", -2L, "person", -12L, "adminorg", low, "isprimary", true, "freeze", true);
        // Of the two relations of employee -2, only one is returned.
        assertEquals(1, s.listEmpOrgrelDys(List.of(-2L)).size());
        // Asking for top reaches rows placed at its child low, grouped under person -12. b
        // precedes a although the ORM returns rows by ascending id, so the order comes from the
        // service.
        assertEquals(List.of(b, a), ids(((Map<?, ?>) data(s.listMainEmpOrgRelByAdminOrg(List.of(top), false, null, null))).get(-12L)));
    }

    @Test
    void chargePersons() {
        var s = getService(IHRPIChargeService.class);
        long top = put("hrpi_adminorg"), org = put("hrpi_adminorg", "parent", top);
        put("hrpi_depemp", "employee", -32L, "person", -22L, "position", -42L);
        // top gets its charge person through position -42, which person -22 holds. org gets no
        // person of its own.
        s.setChargePersonByPosition(List.of(Map.of("org", top, "position", -42L, "startdate", PAST, "enddate", FAR)));
        s.setChargePerson(List.of(Map.of("org", org, "startdate", PAST, "enddate", FAR)));
        // For org, the first row names its parent top, and the second carries -22, the charge
        // person taken from top.
        List<Map<String, Object>> rows = s.queryChargeWithParentByOrgId(List.of(org), null).get(org);
        assertEquals(List.of(top, -22L), List.of(rows.get(0).get("olrparentid"), rows.get(1).get("chargepersonid")));
        // Passing org as the last argument leaves a single row.
        assertEquals(1, s.queryChargeWithParentByOrgId(List.of(org), null, org).get(org).size());
    }

    @Test
    void leaders() {
        var s = getService(IHRPIOrgWorkFlowService.class);
        long top = put("hrpi_adminorg"), org = put("hrpi_adminorg", "parent", top);
        put("hrpi_chargeperson", "org", top, "chargepersonid", -51L);
        put("hrpi_chargeperson", "org", org, "chargepersonid", -52L);
        // -52 is org's own charge person, so the leader returned is top's.
        assertEquals(List.of(-51L), s.getLeaderId(List.of(org), "-52", null, null));
        // -51 leads top, which has no parent, so no superior leader is found.
        assertEquals(List.of(), s.getSuperiorLeaderId(List.of(org), "-51", null, null));
    }

    @Test
    void blacklist() {
        var s = getService(IHRPIBlackListService.class);
        List<Long> ids = data(s.newBlackListBatchOutside(List.of(Map.of("contactnum", "139"))));
        // Querying source "outside" finds exactly the rows just created.
        assertEquals(ids, ids(s.queryBlackListByFieldId(Map.of("fieldId", "source", "value", "outside"))));
        assertEquals("blacklist not found: -1", s.editBlackListBatch(List.of(Map.of("id", -1L))).get("message"));
        assertEquals(1, (int) data(s.deleteBlackList(Map.of("ids", ids))));
    }

    @Test
    void perfResults() {
        var s = getService(IHRPIPerfResultService.class);
        // A row without an employee makes the batch return false rather than a result map.
        assertEquals(false, s.sysPerfResult(List.of(Map.of("employee", -61L), Map.of())));
        s.sysPerfResult(List.of(Map.of("employee", -61L, "enable", true), Map.of("employee", -61L, "enable", false)));
        // After two rows for the same employee, one result is found for it.
        assertEquals(1, s.queryPerfResultByEmployee(List.of(-61L), null).size());
    }

    @Test
    void attachFields() {
        put("hrpi_attachrevisecon", "entityname", "e", "org", -71L, "fields", "a,b");
        put("hrpi_attachrevisecon", "entityname", "e", "org", -72L, "fields", "b,c");
        // The field lists of both orgs are merged in order, and the shared b is kept once.
        assertEquals(List.of("a", "b", "c"), getService(IHRPIAttachReviseConService.class).getFieldsByEntityNameAndType("e", List.of(-71L, -72L)));
    }

    @Test
    void numbers() {
        put("t_num", "serialno", 6L);
        DynamicObjectCollection c = new DynamicObjectCollection();
        // The first row already has a number. The second, id -81, has none.
        c.addAll(List.of(new DynamicObject(Map.of("number", "X")), new DynamicObject(Map.of("id", -81L))));
        Map<Long, String> numbers = new HashMap<>();
        getService(IHRPIGenerateNumberAndSerialNoService.class).generateNumberAndSerialNo("t_num", c, numbers);
        // Only -81 gets a number: the stored serialno 6 plus one, padded to six digits.
        assertEquals(Map.of(-81L, "000007"), numbers);
    }

    @Test
    void personSync() {
        var s = getService(IHRPIPersonSyncService.class);
        long r1 = put("t_sync", "adminorg", -91L, "employee", -1L, "enddate", PAST);
        put("t_sync", "adminorg", -92L, "employee", -2L);
        // The Integer -91 matches the stored Long because QFilter compares numbers by value. The
        // returned rows keep only id and the requested employee field.
        assertEquals(List.of(Map.of("id", r1, "employee", -1L)), s.listFieldsFilterInfo("t_sync", new QFilter("adminorg", "=", -91), "employee", null, null, null));
        // The range query accepts a row matching either list: r1 by org, the other by employee.
        // The intersect query needs both, which neither row has.
        assertEquals(2, s.listRangeDataInfo("t_sync", null, PAST, FAR, List.of(-91L), List.of(-2L), null).length);
        assertEquals(0, s.listIntersectDataInfo("t_sync", null, PAST, FAR, List.of(-91L), List.of(-2L), null).length);
        // Only the second row covers FAR. r1 ended at PAST, so enddate >= FAR fails for it.
        assertEquals(1, s.listRangeBusinessInfo("t_sync", null, FAR, FAR, List.of(), List.of(), null).length);
        put("hrpi_empentrel", "employee", -99L, "enddate", new Date(86400000L * 546));
        // From PAST to 546 days is 18 whole months, and 18 * 10 / 12 = 15 tenths, that is 1.5.
        assertEquals(new BigDecimal("1.5"), s.listIntersectDataSocialworkageAndServicelengthInfo(PAST, FAR, List.of(-99L)).get(0).get("servicelength"));
    }
}
