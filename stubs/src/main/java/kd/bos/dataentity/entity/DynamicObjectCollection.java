package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * @description: stand-in for the platform's list of records
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
