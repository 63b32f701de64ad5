/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.EventKey (library not served):
 * the bundle keys of player and receiver events.
 */
package com.kk.taurus.playerbase.event;

public interface EventKey {
    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";
    String INT_ARG4 = "int_arg4";
    String FLOAT_DATA = "float_data";
    String BOOL_DATA = "bool_data";
    String STRING_DATA = "string_data";
    String SERIALIZABLE_DATA = "serializable_data";
}
