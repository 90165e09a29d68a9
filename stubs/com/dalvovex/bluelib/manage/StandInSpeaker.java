package com.dalvovex.bluelib.manage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth learning speaker, a device that is not rebuilt. It keeps every
 * command written to it, in order, and hands a reply that a caller gives it to the app's receive
 * path. It makes up no replies of its own.
 */
public class StandInSpeaker {
    private final List<String> commands = new ArrayList<>();
    private final BlueManager link;

    StandInSpeaker(BlueManager link) {
        this.link = link;
    }

    synchronized void write(String hex) {
        commands.add(hex);
    }

    /** Every command written so far, oldest first. */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Sends hex from the speaker to the phone, as the Bluetooth link delivers it. */
    public void reply(String hex) {
        link.receive(hex);
    }
}
