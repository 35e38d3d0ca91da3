/*
 * Reports the running loader as the fixed string "fabric", with no runtime check.
 */
package architectury_inject_scream_and_die_common_88c5b9d60d3f49c89317a46976292215_959237b43299237a34c891580b95dcaa4c00bdbc1444515bde5aeac3f7e2ddc4Scream_and_Diecommon110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
