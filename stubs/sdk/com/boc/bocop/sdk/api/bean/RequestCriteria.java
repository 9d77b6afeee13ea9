package com.boc.bocop.sdk.api.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): base of the query
 * criteria; toString lists the criteria's own fields, so an answer shows what its request carried.
 */
public class RequestCriteria {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            if (sb.charAt(sb.length() - 1) != '{') {
                sb.append(", ");
            }
            try {
                sb.append(field.getName()).append('=').append(field.get(this));
            } catch (IllegalAccessException e) {
                sb.append(field.getName()).append("=?");
            }
        }
        return sb.append('}').toString();
    }
}
