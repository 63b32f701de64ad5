/*
 * Wraps one public string-to-string map, left null until assigned.
 */
package zenleren.nfc;

import java.util.Map;

public class ParamsHolder {
    public Map<String, String> params;
}
