package de.renvivex.quizplattform.managers.events;

/**
 * The updater has queued updates and is processing them.
 */
public class GameShowAssetsUpdaterActiveEvent extends GameShowAssetsUpdaterEvent {
}
