/*
 * Public list of Item entries; the inner Item class declares no members.
 */
package zenleren.model;

import java.util.ArrayList;

public class ItemList {
    public ArrayList<Item> items;

    public class Item {
    }
}
