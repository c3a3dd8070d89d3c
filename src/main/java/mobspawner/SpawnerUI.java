/*
 * Builds and drives a per-player mob spawner menu: a centered panel with spawn-type buttons,
 * Close/Refresh/Destroy Mobs controls, and a vertical scroll list with one row per entry in the
 * shared mobSpawner.spawnerList. The constructor lays out the whole tree, fills the list and
 * attaches it to the player in one pass. Button handlers either create a SpawnerBuilder and call
 * refresh(), or call Spawner.killMob with this instance. refresh() clears the scroll view and
 * rebuilds every row from the current map, so the rows only reflect spawner state as of the last
 * build.
 */
package mobspawner;

import java.util.Map;

import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.ui.UIScrollView;
import net.risingworld.api.ui.style.Font;
import net.risingworld.api.ui.style.Pivot;
import net.risingworld.api.ui.style.TextAnchor;

public class SpawnerUI {

    /**
     * Shared plugin object; its spawnerList (mob ID to Spawner) feeds the listings and its
     * settings supply the panel background image.
     */
    MobSpawner mobSpawner;
    Player player;
    UIElement spawnerUI;
    UIScrollView spawnScroll;
    /**
     * Points back at this instance so the click handlers can pass the menu to Spawner.killMob.
     */
    public SpawnerUI spawnUI;

    /**
     * Reassigned for every row in buildMobListings, so after a build it holds only the last row's
     * Destroy label.
     */
    UILabel killMob;

    /**
     * The cursor is shown before the panel is built so the player can click it at once; Close
     * hides it again.
     */
    public SpawnerUI(MobSpawner mobSpawner, Player player) {
        this.mobSpawner = mobSpawner;
        this.player = player;
        spawnUI = this;
        player.setMouseCursorVisible(true);
        spawnerUI();
    }

    /**
     * Sizes and positions passed with true are relative, in percent of the parent: the root is 25%
     * wide, 75% tall, and its MiddleCenter pivot at (50, 50) centers it on screen.
     */
    private void spawnerUI()
    {
        spawnerUI = new UIElement();
        spawnerUI.setSize(25.0f, 75.0f, true);
        spawnerUI.setPosition(50.0f, 50.0f, true);
        spawnerUI.setPivot(Pivot.MiddleCenter);
        spawnerUI.setVisible(true);
        spawnerUI.setBackgroundColor(0.0f, 0.0f, 0.0f, 0.75f);
        spawnerUI.setBorder(2.0f);
        spawnerUI.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        spawnerUI.setBorderEdgeRadius(10.0f, false);
        spawnerUI.style.backgroundImage.set(mobSpawner.mobSpawnerSettings.background);

        UILabel mobLabel = new UILabel("Mob Menu");
        mobLabel.setPivot(Pivot.MiddleCenter);
        mobLabel.setSize(5.0f, 5.0f, true);
        mobLabel.setPosition(50.0f, 5.0f, true);
        mobLabel.setFont(Font.Default);
        mobLabel.setFontSize(30.0f);

        // With a MiddleCenter pivot at y 60 and height 55, the list spans roughly 32.5% to 87.5%
        // of the panel height, above the bottom button row at y 95.
        spawnScroll = new UIScrollView(UIScrollView.ScrollViewMode.Vertical);
        spawnScroll.setPivot(Pivot.MiddleCenter);
        spawnScroll.setSize(90.0f, 55.0f, true);
        spawnScroll.setPosition(50.0f, 60.0f, true);

        spawnScroll.style.paddingTop.set(5.0f);
        spawnScroll.style.paddingBottom.set(5.0f);
        spawnScroll.setPivot(Pivot.MiddleCenter);
        spawnScroll.setBorder(2.0f);
        spawnScroll.setBackgroundColor(0.0f, 0.0f, 0.0f, 0.75f);
        spawnScroll.setBorderEdgeRadius(10.0f, false);
        spawnScroll.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        spawnScroll.setVisible(true);

        // The scroll view must be attached and created before finish(), because buildMobListings
        // writes into spawnScroll.
        spawnerUI.addChild(mobLabel);
        spawnerUI.addChild(spawnScroll);
        closeButton();
        refreshButton();
        destroyAllButton();
        spawnBanditButton();
        spawnBarbarianButton();
        spawnSkeletonButton();
        spawnGhoulButton();
        spawnMixedButton();
        // Runs last so the panel is shown only after every button and the first set of listings
        // have been added.
        finish();
    }

    /**
     * The Close handler detaches the root element from the player; it does not clear the fields,
     * and this object is not reused by any code here.
     */
    private void closeButton()
    {
        UILabel closeButton = new UILabel("Close") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                player.removeUIElement(spawnerUI);
                player.setMouseCursorVisible(false);
            }
        };

        closeButton.setBorderEdgeRadius(10.0f, false);
        closeButton.setBorder(2.0f);
        closeButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        closeButton.setPivot(Pivot.MiddleCenter);
        closeButton.setClickable(true);
        closeButton.setVisible(true);
        closeButton.setSize(20.0f, 5.0f, true);
        // The three bottom buttons share y 95 and sit at x 25, 50 and 75, each 20% wide.
        closeButton.setPosition(25.0f, 95.0f, true);
        closeButton.setBackgroundColor(1.0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(closeButton);
    }

    /**
     * Refresh rebuilds the list so spawned counts and newly added spawners are read again from
     * spawnerList.
     */
    private void refreshButton()
    {
        UILabel refreshButton = new UILabel("Refresh") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                refresh();
            }
        };

        refreshButton.setBorderEdgeRadius(10.0f, false);
        refreshButton.setBorder(2.0f);
        refreshButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        refreshButton.setPivot(Pivot.MiddleCenter);
        refreshButton.setClickable(true);
        refreshButton.setVisible(true);
        refreshButton.setSize(20.0f, 5.0f, true);
        refreshButton.setPosition(50.0f, 95.0f, true);
        refreshButton.setBackgroundColor(0f, 1.0f, 0f, 1.0f);

        spawnerUI.addChild(refreshButton);
    }

    /**
     * Destroy Mobs acts on every spawner in the map; with an empty map it only shows a five-second
     * status message.
     */
    private void destroyAllButton()
    {
        UILabel destroyAllButton = new UILabel("Destroy Mobs") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                if(mobSpawner.spawnerList.isEmpty())
                {
                    event.getPlayer().showStatusMessage("No Mobs to Destroy", 5);
                }
                else
                {
                    // Calls killMob on each spawner with this menu and the clicking player, but
                    // the list is not rebuilt here; the player sees the new state after Refresh.
                    for(Map.Entry<Integer, Spawner> entry: mobSpawner.spawnerList.entrySet())
                    {
                        entry.getValue().killMob(spawnUI, event.getPlayer());
                    }
                }
            }
        };

        destroyAllButton.setBorderEdgeRadius(10.0f, false);
        destroyAllButton.setBorder(2.0f);
        destroyAllButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        destroyAllButton.setPivot(Pivot.MiddleCenter);
        destroyAllButton.setClickable(true);
        destroyAllButton.setVisible(true);
        destroyAllButton.setSize(20.0f, 5.0f, true);
        destroyAllButton.setPosition(75.0f, 95.0f, true);
        destroyAllButton.setBackgroundColor(1.0f, 1.0f, 0f, 1.0f);

        spawnerUI.addChild(destroyAllButton);
    }

    /**
     * The spawn buttons differ only in the type string passed to SpawnerBuilder and their grid
     * slot: Bandits (25, 15), Barbarians (75, 15), Skeletons (25, 25), Ghouls (75, 25), Mixed (50,
     * 35).
     */
    private void spawnBanditButton()
    {
        UILabel banditButton = new UILabel("Bandits") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                // The builder is not kept; refresh() right after it rebuilds the list from
                // spawnerList, so anything added to the map by then is shown.
                new SpawnerBuilder(mobSpawner, "Bandit", player);
                refresh();
            }
        };

        banditButton.setBorderEdgeRadius(10.0f, false);
        banditButton.setBorder(2.0f);
        banditButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        banditButton.setPivot(Pivot.MiddleCenter);
        banditButton.setClickable(true);
        banditButton.setVisible(true);
        banditButton.setSize(25.0f, 5.0f, true);
        banditButton.setPosition(25.0f, 15.0f, true);
        banditButton.setBackgroundColor(0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(banditButton);
    }

    private void spawnBarbarianButton()
    {
        UILabel barbarianButton = new UILabel("Barbarians") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                new SpawnerBuilder(mobSpawner, "Barbarian", player);
                refresh();
            }
        };

        barbarianButton.setBorderEdgeRadius(10.0f, false);
        barbarianButton.setBorder(2.0f);
        barbarianButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        barbarianButton.setPivot(Pivot.MiddleCenter);
        barbarianButton.setClickable(true);
        barbarianButton.setVisible(true);
        barbarianButton.setSize(25.0f, 5.0f, true);
        barbarianButton.setPosition(75.0f, 15.0f, true);
        barbarianButton.setBackgroundColor(0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(barbarianButton);
    }

    private void spawnSkeletonButton()
    {
        UILabel skeletonButton = new UILabel("Skeletons") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                new SpawnerBuilder(mobSpawner, "Skeleton", player);
                refresh();
            }
        };

        skeletonButton.setBorderEdgeRadius(10.0f, false);
        skeletonButton.setBorder(2.0f);
        skeletonButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        skeletonButton.setPivot(Pivot.MiddleCenter);
        skeletonButton.setClickable(true);
        skeletonButton.setVisible(true);
        skeletonButton.setSize(25.0f, 5.0f, true);
        skeletonButton.setPosition(25.0f, 25.0f, true);
        skeletonButton.setBackgroundColor(0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(skeletonButton);
    }

    private void spawnGhoulButton()
    {
        UILabel ghoulButton = new UILabel("Ghouls") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                new SpawnerBuilder(mobSpawner, "Ghoul", player);
                refresh();
            }
        };

        ghoulButton.setBorderEdgeRadius(10.0f, false);
        ghoulButton.setBorder(2.0f);
        ghoulButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        ghoulButton.setPivot(Pivot.MiddleCenter);
        ghoulButton.setClickable(true);
        ghoulButton.setVisible(true);
        ghoulButton.setSize(25.0f, 5.0f, true);
        ghoulButton.setPosition(75.0f, 25.0f, true);
        ghoulButton.setBackgroundColor(0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(ghoulButton);
    }

    private void spawnMixedButton()
    {
        UILabel mixedButton = new UILabel("Mixed") {
            @Override
            public void onClick(PlayerUIElementClickEvent event) {
                new SpawnerBuilder(mobSpawner, "Mixed", player);
                refresh();
            }
        };

        mixedButton.setBorderEdgeRadius(10.0f, false);
        mixedButton.setBorder(2.0f);
        mixedButton.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
        mixedButton.setPivot(Pivot.MiddleCenter);
        mixedButton.setClickable(true);
        mixedButton.setVisible(true);
        mixedButton.setSize(25.0f, 5.0f, true);
        mixedButton.setPosition(50.0f, 35.0f, true);
        mixedButton.setBackgroundColor(0f, 0f, 0f, 1.0f);

        spawnerUI.addChild(mixedButton);
    }

    /**
     * Order matters: listings are filled into spawnScroll before the root is added to the player.
     */
    private void finish()
    {
        buildMobListings();
        player.addUIElement(spawnerUI);
    }

    /**
     * Removing all children first keeps rows from piling up; without it, each refresh would append
     * a second copy of every listing.
     */
    public void refresh()
    {
        spawnScroll.removeAllChilds();
        buildMobListings();
    }

    /**
     * An empty map gets one placeholder label instead of rows; otherwise one panel is built for
     * each map entry, in the map's iteration order.
     */
    private void buildMobListings()
    {
        if(mobSpawner.spawnerList.isEmpty())
        {
            UILabel noMobs = new UILabel("No Mobs To Load");
            noMobs.setPosition(50.0f, 50.0f, true);
            noMobs.setTextAlign(TextAnchor.MiddleCenter);
            noMobs.setPivot(Pivot.UpperCenter);
            spawnScroll.addChild(noMobs);
        }
        else
        {
            for(Map.Entry<Integer, Spawner> entry: mobSpawner.spawnerList.entrySet())
            {
                // spawner and mobID are effectively final locals captured by the Destroy and TP
                // handlers, so each row's buttons act on that row's own Spawner.
                Spawner spawner = entry.getValue();
                int mobID = entry.getKey();

                UIElement listingPanel = new UIElement();
                // Each row has a fixed height of 50 style units rather than a percentage, so the
                // list grows and scrolls as entries are added.
                listingPanel.style.height.set(50.0f);
                listingPanel.style.marginTop.set(4.0f);
                listingPanel.style.marginLeft.set(10.0f);
                listingPanel.style.marginRight.set(4.0f);

                listingPanel.setVisible(true);
                listingPanel.setClickable(false);
                listingPanel.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
                listingPanel.setBorder(1.5f);
                listingPanel.setBorderEdgeRadius(10.0f, false);

                // The two left-hand labels stack in the first quarter of the row at y 25 and y 75;
                // they are not pickable, so clicks pass to the panel.
                UILabel mob = new UILabel("MobID: " + mobID);
                mob.setSize(10.0f, 20.0f, true);
                mob.setPosition(25.0f, 25.0f, true);
                mob.setFontSize(18.0f);
                mob.setPivot(Pivot.MiddleCenter);
                mob.setVisible(true);
                mob.setPickable(false);
                mob.setTextAlign(TextAnchor.MiddleCenter);

                // Shows progress as spawned over amount, for example a spawner with spawned 3 and
                // amount 10 reads "3/10"; the value is fixed until the next build.
                UILabel mobAmount = new UILabel(spawner.spawned + "/" + spawner.amount);
                mobAmount.setSize(10.0f, 20.0f, true);
                mobAmount.setPosition(25.0f, 75.0f, true);
                mobAmount.setFontSize(18.0f);
                mobAmount.setPivot(Pivot.MiddleCenter);
                mobAmount.setVisible(true);
                mobAmount.setPickable(false);
                mobAmount.setTextAlign(TextAnchor.MiddleCenter);

                killMob = new UILabel("Destroy")
                {
                    @Override
                    public void onClick(PlayerUIElementClickEvent event)
                    {
                        // The clicking player from the event is passed to killMob, together with
                        // this menu.
                        spawner.killMob(spawnUI, event.getPlayer());
                        // remove this listing's own panel
                        event.getPlayer().removeUIElement(getParent());
                    }
                };
                // Destroy sits at the row's center (x 50) and TP at x 75, each 20% wide and half
                // the row's height.
                killMob.setSize(20.0f, 50.0f, true);
                killMob.setPosition(50.0f, 50.0f, true);
                killMob.setFontSize(18.0f);
                killMob.setPivot(Pivot.MiddleCenter);
                killMob.setVisible(true);
                killMob.setClickable(true);
                killMob.setBorder(1.5f);
                killMob.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
                killMob.setBackgroundColor(1.0f, 0f, 0f, 1.0f);
                killMob.setBorderEdgeRadius(10.0f, false);
                killMob.setTextAlign(TextAnchor.MiddleCenter);

                UILabel tpMob = new UILabel("TP")
                {
                    @Override
                    public void onClick(PlayerUIElementClickEvent event) {
                        // Teleports the player this menu was built for, which is the same player
                        // who can click it, to the spawner's stored position.
                        player.setPosition(spawner.position);
                    }
                };
                tpMob.setSize(20.0f, 50.0f, true);
                tpMob.setPosition(75.0f, 50.0f, true);
                tpMob.setFontSize(18.0f);
                tpMob.setPivot(Pivot.MiddleCenter);
                tpMob.setVisible(true);
                tpMob.setClickable(true);
                tpMob.setBorder(1.5f);
                tpMob.setBorderColor(1.0f, 1.0f, 1.0f, 1.0f);
                tpMob.setBackgroundColor(1.0f, 1f, 0f, 1.0f);
                tpMob.setBorderEdgeRadius(10.0f, false);
                tpMob.setTextAlign(TextAnchor.MiddleCenter);

                listingPanel.addChild(mob);
                listingPanel.addChild(mobAmount);
                listingPanel.addChild(killMob);
                listingPanel.addChild(tpMob);
                // The row is added to the scroll view only after its four children are attached.
                spawnScroll.addChild(listingPanel);
            }
        }
    }
}
