/*
 * Marker interface with no members; ScreenNavigatorImpl holds one as its attached view.
 */
package app.navigation;

public interface FileItem {
}
