/*
 * JUnit tests that drive the MobSpawner plug-in the way the stub server would, working on a
 * temporary copy of the shipped plugin folder. Each test enables the plug-in and opens the menu
 * with a chat command. It then acts as the admin: clicking labels, answering the amount box and
 * advancing the stub clock. Finally it checks World.npcs, the label texts on the admin's screen
 * and plugin.spawnerList. The stubs keep listeners, timers and NPCs in static lists, so every test
 * starts by emptying them.
 */
package mobspawner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.risingworld.api.Plugin;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.utils.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in as the server does, on a copy of the shipped plugin/ folder. */
class MobSpawnerTest {

    /**
     * JUnit injects a new empty directory for each test and deletes it afterwards, so tests never
     * see each other's settings files.
     */
    @TempDir
    Path folder;
    /**
     * JUnit's default lifecycle builds a new test instance per method, so each test gets its own
     * plug-in and admin.
     */
    MobSpawner plugin = new MobSpawner();
    Player admin = new Player("Admin", true);

    @BeforeEach
    void copyPluginFolder() throws IOException {
        // These lists are static and outlive a test; a listener left over from an earlier plug-in
        // would also receive the next test's events.
        Plugin.listeners.clear();
        Timer.timers.clear();
        World.npcs.clear();
        for (String file : List.of("MobSettings.properties", "background.jpg")) {
            // The path is relative, so tests must run from the project root; a missing source file
            // makes Files.copy throw and the test errors before it starts.
            Files.copy(Path.of("plugin", file), folder.resolve(file));
        }
        // Must come before onEnable, which reads MobSettings.properties from this folder, as the
        // missing-file test shows.
        plugin.setPath(folder.toString());
    }

    private void openMenu() {
        plugin.onEnable();
        Plugin.triggerEvent(new PlayerCommandEvent(admin, "/MobSpawner"));
    }

    private void spawn(String button, String amount) {
        // The input box opens only after the click, so the answer must come second; answering with
        // no box open is silently dropped.
        admin.click(button, 1);
        admin.answer(amount);
    }

    private List<String> texts() {
        // onScreen walks the element tree depth first, so the exact-order check below depends on
        // the menu's nesting.
        return admin.onScreen().stream()
                .filter(e -> e instanceof UILabel).map(e -> ((UILabel) e).getText()).toList();
    }

    @Test
    void enableReadsSettingsAndOnlyAnAdminGetsTheMenu() {
        plugin.onEnable();
        // These numbers come from the shipped MobSettings.properties and change if that file is
        // edited.
        assertEquals(3, plugin.mobSpawnerSettings.banditVars);
        assertEquals(10, plugin.mobSpawnerSettings.banditId);
        Player guest = new Player("Guest", false);
        Plugin.triggerEvent(new PlayerCommandEvent(guest, "/MobSpawner"));
        assertTrue(guest.screen.isEmpty());
        // The lower-case command also opens the menu, so command matching is expected to ignore
        // case.
        Plugin.triggerEvent(new PlayerCommandEvent(admin, "/mobspawner"));
        assertEquals(List.of("Mob Menu", "No Mobs To Load", "Close", "Refresh", "Destroy Mobs",
                "Bandits", "Barbarians", "Skeletons", "Ghouls", "Mixed"), texts());
        assertTrue(admin.mouseCursorVisible);
    }

    @Test
    void withoutSettingsEnableThrowsAndRegistersNoListener() throws IOException {
        Files.delete(folder.resolve("MobSettings.properties"));
        assertThrows(RuntimeException.class, plugin::onEnable);
        // The listener must be registered only after the settings load, so a failed enable leaves
        // nothing behind.
        assertTrue(Plugin.listeners.isEmpty());
    }

    @Test
    void spawnPutsTheAmountInOneGroupAtThePlayer() {
        openMenu();
        admin.setPosition(new Vector3f(5f, 6f, 7f));
        spawn("Bandits", "4");
        spawn("Ghouls", "2");
        // A non-whole amount spawns nothing: 4 bandits plus 2 ghouls gives the 6 NPCs counted
        // next.
        spawn("Skeletons", "2.5");
        assertEquals(6, World.npcs.size());
        // World's group counter is never reset between tests, so the group ID is read from the
        // spawned NPC rather than fixed.
        int banditGroup = World.npcs.get(0).getGroupID();
        for (Npc npc : World.npcs.subList(0, 4)) {
            assertEquals(banditGroup, npc.getGroupID());
            assertEquals(10, npc.definitionID);
            // Variants must stay below banditVars, which is 3 here, so only 0, 1 or 2 are allowed.
            assertTrue(npc.variant >= 0 && npc.variant < 3);
            assertTrue(npc.isAlerted());
            assertEquals("(5.0, 6.0, 7.0)", npc.position.toString());
        }
        for (Npc npc : World.npcs.subList(4, 6)) {
            assertEquals(13, npc.definitionID);
            assertEquals(0, npc.variant);
        }
        admin.click("Refresh", 1);
        List<String> texts = texts();
        // Each group row shows alive/total, and the rejected 2.5 batch must not create a third
        // group.
        assertTrue(texts.containsAll(List.of("MobID: " + banditGroup, "4/4", "2/2")));
        assertEquals(2, plugin.spawnerList.size());
    }

    @Test
    void deathsCountDownUntilTheGroupIsDefeated() {
        openMenu();
        spawn("Barbarians", "3");
        List<Npc> group = List.copyOf(World.npcs);
        // An NPC spawned outside the menu keeps group ID 0, so its death must not count against
        // the barbarian group.
        World.spawnNpc((short) 11, 0, admin.getPosition(), admin.getRotation(), true).kill();
        group.get(0).kill();
        admin.click("Refresh", 1);
        assertTrue(texts().contains("2/3"));
        group.get(1).kill();
        group.get(2).kill();
        admin.click("Refresh", 1);
        assertTrue(texts().contains("No Mobs To Load"));
        assertTrue(plugin.spawnerList.isEmpty());
    }

    @Test
    void destroyKillsOneNpcEachTickUntilTheGroupIsGone() {
        openMenu();
        spawn("Bandits", "2");
        // Refresh builds the group row that holds the Destroy button.
        admin.click("Refresh", 1);
        admin.click("Destroy", 1);
        assertFalse(texts().contains("2/2"));
        // Advancing by zero seconds still runs a timer whose first run falls due now, which kills
        // the first NPC.
        Timer.advance(0f);
        assertEquals(1, World.npcs.size());
        assertTrue(texts().contains("1/2"));
        admin.click("Destroy", 1);
        assertEquals("Mob already being destroyed", admin.statusMessage);
        Timer.advance(1f);
        assertEquals(1, World.npcs.size());
        Timer.advance(1f);
        assertTrue(World.npcs.isEmpty());
        assertTrue(texts().contains("No Mobs To Load"));

        spawn("Bandits", "2");
        admin.click("Refresh", 1);
        admin.click("Destroy", 1);
        // Here the NPCs die before any tick, so the destroy timer must notice the empty group and
        // kill itself rather than keep running.
        List.copyOf(World.npcs).forEach(Npc::kill);
        Timer.advance(2f);
        assertTrue(Timer.timers.isEmpty());
    }

    @Test
    void destroyMobsDestroysEveryGroup() {
        openMenu();
        admin.click("Destroy Mobs", 1);
        assertEquals("No Mobs to Destroy", admin.statusMessage);
        spawn("Skeletons", "2");
        spawn("Ghouls", "1");
        admin.click("Destroy Mobs", 1);
        // Two seconds of clock must be enough to destroy both groups, three NPCs in all.
        Timer.advance(2f);
        assertTrue(World.npcs.isEmpty());
        assertTrue(plugin.spawnerList.isEmpty());
    }

    @Test
    void tpMovesThePlayerToTheSpawnSpot() {
        openMenu();
        admin.setPosition(new Vector3f(1f, 2f, 3f));
        spawn("Ghouls", "1");
        admin.click("Refresh", 1);
        admin.setPosition(new Vector3f(50f, 0f, 50f));
        // TP returns the player to where the group was spawned, (1, 2, 3), not to the player's
        // later position.
        admin.click("TP", 1);
        assertEquals("(1.0, 2.0, 3.0)", admin.getPosition().toString());
    }

    @Test
    void closeTakesTheMenuAwayAndHidesTheCursor() {
        openMenu();
        admin.click("Close", 1);
        assertTrue(admin.screen.isEmpty());
        assertFalse(admin.mouseCursorVisible);
    }

    @Test
    void mixedGroupTakesEachNpcFromTheConfiguredTypes() {
        openMenu();
        spawn("Mixed", "12");
        assertEquals(12, World.npcs.size());
        for (Npc npc : World.npcs) {
            assertEquals(World.npcs.get(0).getGroupID(), npc.getGroupID());
            // Mixed groups draw each NPC from the configured type IDs 10 to 13, all sharing one
            // group.
            assertTrue(List.of((short) 10, (short) 11, (short) 12, (short) 13).contains(npc.definitionID));
        }
        admin.click("Refresh", 1);
        assertTrue(texts().contains("12/12"));
    }
}
