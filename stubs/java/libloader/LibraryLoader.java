package libloader;

/**
 * Stand-in for the outside libloader library: loads a native library from java.library.path.
 */
public final class LibraryLoader {
    public static final LibraryLoader INSTANCE = new LibraryLoader();

    private LibraryLoader() {
    }

    /**
     * @return whether the library loaded
     */
    public boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
