package cn.eltevia.runner.event;

/**
 * The reward card has been opened.
 */
public class RewardRevealEvent {
}
