package unnamed;

/** Stand-in for the string-length helper R8 outlined from play-services-basement (ApiException's message). */
public final class StringLengths {
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
}
