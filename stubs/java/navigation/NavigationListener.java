// Stand-in for Material BottomNavigationView's item-selected listener, given the item's id.
package navigation;

public interface NavigationListener {
    void onNavigationItemSelected(int itemId);
}
