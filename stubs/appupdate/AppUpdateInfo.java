// Stand-in for Google Play's in-app update client (the Play Store is not on these machines):
// what the store knows of the app's update.
package appupdate;

public class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;

    AppUpdateInfo(int availableVersionCode, int updateAvailability) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }

    public int availableVersionCode() {
        return this.availableVersionCode;
    }

    /** 1: no update available, 2: a newer version is in the store. */
    public int updateAvailability() {
        return this.updateAvailability;
    }

    /** Both types, 0 (flexible) and 1 (immediate), are allowed for an available update. */
    public boolean isUpdateTypeAllowed(int type) {
        return this.updateAvailability == 2 && (type == 0 || type == 1);
    }
}
