package unnamed;

import android.content.Context;

public class LastAppInfoStore {

    public static Contact loadLastInfo(Context context) {
        PrefsHelper prefs = new PrefsHelper(context, "elnodor_last_appinfo");
        
        Contact contact = new Contact();
        contact.setName(prefs.getString("name", ""));
        contact.setEmail(prefs.getString("qrCodeUrl", ""));
        contact.setPhone(prefs.getString("downloadUrl", ""));
        contact.setAddress(prefs.getString("description", ""));
        contact.setWebsite(prefs.getString("dateCreated", ""));
        
        return contact;
    }

    public static void saveLastInfo(Context context, Contact contact) {
        if (contact == null || context == null)
            return;
        
        PrefsHelper prefs = new PrefsHelper(context, "elnodor_last_appinfo");
        
        prefs.putString("name", contact.getName());
        prefs.putString("qrCodeUrl", contact.getEmail());
        prefs.putString("downloadUrl", contact.getPhone());
        prefs.putString("description", contact.getAddress());
        prefs.putString("dateCreated", contact.getWebsite());
        
    }
}
