package app.zenleren.passthrough;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.HashMap;
import java.util.Map;

public class ManifestStore {
    public Map<String, NSArray> manifests = new HashMap<>();
    public NSDictionary root = new NSDictionary();

    /**
     * Replaces one dict inside the array stored under key. It does nothing if the key is absent,
     * and it throws if index is outside the array or if that slot does not hold a dict.
     */
    public ManifestStore setEntryValue(String key, int index, String childKey, String value) {
        NSArray array = manifests.get(key);
        if (array != null) {
            NSDictionary dict = (NSDictionary) array.getArray()[index];
            dict.put(childKey, value);
            array.getArray()[index] = NSObject.fromJavaObject(dict);
        }
        return this;
    }

    public String toXml() {
        // Only root is serialized; the arrays in manifests are not written out unless they were
        // added to root.
        return this.root.toXMLPropertyList();
    }

    /**
     * Prefills every slot with an empty dict so that setEntryValue can cast any index. Reusing a
     * key replaces the old array.
     */
    public ManifestStore createManifest(String key, int size) {
        NSArray array = new NSArray(size);
        for (int i = 0; i < size; i++) {
            array.setValue(i, new NSDictionary());
        }
        manifests.put(key, array);
        return this;
    }
}
