/*
 * Base for the ways of trying hosts. execute makes one Target per owner host, registers its entry
 * with the owner and sorts the targets by weight. Subclasses fill in each request and set winner
 * and finished.
 */
package torlelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import melsano.UrlLoader;

/** A way of trying the owner's hosts; its targets are ordered by their stored weight, highest first. */
abstract class Strategy {

    final HostWeights owner;
    Target[] targets;
    Target winner;
    /**
     * Shared with subclass callbacks, so that once set, one outcome is reported and the rest are
     * ignored.
     */
    boolean finished = false;

    Strategy(HostWeights owner) {
        this.owner = owner;
    }

    static class Target {
        String url;
        UrlLoader request;
        int index;
        HostWeights.HostEntry entry;
    }

    abstract String getName();

    void execute() {
        List<Target> list = new ArrayList<>();
        for (String host : owner.hosts) {
            Target target = new Target();
            target.url = host;
            // Registers the host with the owner, whose entry then receives the winner's weight.
            target.entry = owner.addEntry(host);
            list.add(target);
        }
        // compare(a, b) returns b's weight minus a's, so heavier hosts come first: with weights 5
        // and 2 the result is -3, which puts 5 first. The sort is stable, so tied hosts keep the
        // owner's order.
        Collections.sort(list, (a, b) -> owner.getTotalWeight(b.url) - owner.getTotalWeight(a.url));
        targets = list.toArray(new Target[0]);
    }
}
