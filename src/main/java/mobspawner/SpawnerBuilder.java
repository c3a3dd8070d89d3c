/*
 * Asks the player for a count in an input box pre-filled with 10 and, when the reply parses as a
 * whole number, creates a Spawner of the given type. The constructor returns at once; spawning
 * happens later in the callback, using the player's position and rotation read when the reply
 * arrives.
 */
package mobspawner;

import net.risingworld.api.objects.Player;

public class SpawnerBuilder {

    public MobSpawner mobSpawner;

    public SpawnerBuilder(MobSpawner mobSpawner, String type, Player player) {
        this.mobSpawner = mobSpawner;

        player.showInputMessageBox("Enter Amount To Spawn", "Enter an amount of npcs to spawn", "10", (input) -> {
            String amountString = (String) input;
            // Values such as 2.5 or 1,000 are rejected silently, without a message to the player.
            if(amountString.contains(".") || amountString.contains(",")) {
                return;
            }
            // Any other non-integer text is ignored the same way.
            int newAmount;
            try {
                newAmount = Integer.parseInt(amountString);
            } catch (NumberFormatException e) {
                return;
            }
            new Spawner(mobSpawner, type, newAmount, player.getPosition(), player.getRotation(), player);
        });
    }
}
