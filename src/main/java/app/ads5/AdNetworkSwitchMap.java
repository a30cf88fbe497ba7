package app.ads5;

/**
 * Builds an int table sized to the NetworkType enum and fills fixed indices with the case numbers
 * 1 to 8, for use as switch labels. Each assignment sits in its own try block that catches
 * NoSuchFieldError, so a missing enum constant leaves that slot at 0 instead of failing class
 * initialization. Slots that are never assigned also stay 0.
 */
public abstract class AdNetworkSwitchMap {
   public static final int[] $SwitchMap$ads$NetworkType;

   static {
      int[] map = new int[NetworkType.values().length];
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[5] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[4] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[2] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[0] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[7] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         NetworkType type = NetworkType.NT_ETHERNET;
         map[8] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ads$NetworkType = map;
   }
}
