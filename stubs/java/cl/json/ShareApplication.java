// Stand-in for react-native-share's ShareApplication interface (the library is not served as a
// jar): the application names the authority of its sharing FileProvider.
package cl.json;

public interface ShareApplication {
    String getFileProviderAuthority();
}
