package de.renvivex.quizplattform.managers.events;

/**
 * Base of all events the game show assets updater sends to its observers.
 */
public class GameShowAssetsUpdaterEvent {
}
