// Stands in for the game server: loads the plug-in from its folder, enables it, and turns each
// line of standard input into an action of the one admin player on the server.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import mobspawner.MobSpawner;
import net.risingworld.api.Plugin;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.utils.Vector3f;

/**
 * A runtime error in any action is printed and the loop goes on reading, and onDisable runs only
 * once standard input ends; a line counts as a command only when "/" is its very first character,
 * before trimming.
 */
public class Console {

    public static void main(String[] args) throws IOException {
        MobSpawner plugin = new MobSpawner();
        plugin.setPath(args.length > 0 ? args[0] : "plugin");
        plugin.onEnable();
        Player player = new Player("Admin", true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                if (line.startsWith("/")) {
                    Plugin.triggerEvent(new PlayerCommandEvent(player, line));
                } else if (words[0].equals("click")) {
                    // A trailing number picks which matching label to click: with rest "Close 2",
                    // the label "Close" is clicked with n 2, and with plain "Close", n is 1.
                    boolean counted = rest.matches(".* \\d+");
                    if (!player.click(counted ? rest.substring(0, rest.lastIndexOf(' ')) : rest, counted ? Integer.parseInt(words[words.length - 1]) : 1)) {
                        System.out.println("nothing to click: " + rest);
                    }
                } else if (words[0].equals("input")) {
                    player.answer(rest);
                } else if (words[0].equals("goto")) {
                    player.setPosition(new Vector3f(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                } else if (words[0].equals("npcs")) {
                    for (Npc npc : World.npcs) {
                        System.out.println(npc.getGlobalID() + " definition " + npc.definitionID + " variant " + npc.variant + " group " + npc.getGroupID() + " at " + npc.position);
                    }
                } else if (words[0].equals("kill")) {
                    World.npcs.stream().filter(npc -> npc.getGlobalID() == Long.parseLong(words[1])).findFirst().ifPresentOrElse(Npc::kill, () -> System.out.println("no NPC " + words[1]));
                } else if (words[0].equals("wait")) {
                    Timer.advance(Float.parseFloat(words[1]));
                } else if (words[0].equals("show")) {
                    for (UIElement element : player.onScreen()) {
                        String indent = "";
                        for (UIElement parent = element.getParent(); parent != null; parent = parent.getParent()) {
                            indent += "  ";
                        }
                        System.out.println(indent + (element instanceof UILabel label ? label.getText() : "[" + element.getClass().getSimpleName() + "]"));
                    }
                    System.out.println("cursor " + (player.mouseCursorVisible ? "shown" : "hidden") + ", player at " + player.getPosition());
                } else if (!line.isBlank()) {
                    System.out.println("unknown action: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        plugin.onDisable();
    }
}
