package de.renvivex.quizplattform.managers.events;

/**
 * The updater's queue is empty.
 */
public class GameShowAssetsUpdaterInactiveEvent extends GameShowAssetsUpdaterEvent {
}
