// Stand-in for the game server's plug-in API: only the values the plug-in uses.
package net.risingworld.api.ui.style;

public enum Pivot { MiddleCenter, UpperCenter }
