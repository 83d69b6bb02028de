/*
 * Builds the channels and matching directions for one spec. A side mask of 255 produces one
 * channel per side; any other mask produces a single channel whose direction comes from the spec's
 * placement side. The two arrays are filled in parallel, so channels[i] belongs to directions[i].
 */
package app.layout.routing;

import app.layout.Direction;
import app.layout.Spec;

/**
 * Helper class for building channels on demand.
 */
class ChannelSetup {

    final Channel[] channels;
    final Direction[] directions;
    private final Factory factory;


    ChannelSetup(Factory f, Spec spec, Resolver resolver) {
        factory = f;
        app.geom.Point cPoint = spec.isOrdered() ?
                resolver.locate(spec, false) : null;
        if (spec.sideMask() == 255) {
            channels = new Channel[4];
            directions = new Direction[4];
            channels[0] = createChannel(
                    1,
                    spec.isOrdered(), cPoint);
            directions[0] = Direction.NORTH;
            channels[1] = createChannel(
                    2,
                    spec.isOrdered(), cPoint);
            directions[1] = Direction.SOUTH;
            channels[2] = createChannel(
                    4,
                    spec.isOrdered(), cPoint);
            directions[2] = Direction.EAST;
            channels[3] = createChannel(
                    8,
                    spec.isOrdered(), cPoint);
            directions[3] = Direction.WEST;
        } else {
            channels = new Channel[]{createChannel(spec.sideMask(),
                    spec.isOrdered(), cPoint)};
            directions = new Direction[]{Factory.toDirection(spec.getPlacement().getSide())};
        }
    }

    /**
     * Handles only the single bits 1, 2, 4 and 8, as north, south, east and west; any other mask,
     * such as 3, returns null. An ordered channel starts and ends at the located point's y for
     * north and south, or its x for east and west, and runs to that side's bound. An unordered one
     * is the bounds' channel for that orientation.
     */
    private Channel createChannel(int mask, boolean ordered, app.geom.Point cPoint) {
        Channel upper, lower;
        if (ordered) {
            if (mask == 1) {
                upper = new Channel(cPoint.getY(), cPoint.getY(),
                        Factory.boundsOf(factory).northBound(), false);
                return upper;
            } else if (mask == 2) {
                lower = new Channel(cPoint.getY(), cPoint.getY(),
                        Factory.boundsOf(factory).southBound(), false);
                return lower;
            } else if (mask == 4) {
                upper = new Channel(cPoint.getX(), cPoint.getX(),
                        Factory.boundsOf(factory).eastBound(), true);
                return upper;
            } else if (mask == 8) {
                lower = new Channel(cPoint.getX(), cPoint.getX(),
                        Factory.boundsOf(factory).westBound(), true);
                return lower;
            }
        } else {
            if (mask == 1) {
                return Factory.boundsOf(factory).channelFor(Orientation.NORTH);
            } else if (mask == 2) {
                return Factory.boundsOf(factory).channelFor(Orientation.SOUTH);
            } else if (mask == 4) {
                return Factory.boundsOf(factory).channelFor(Orientation.EAST);
            } else if (mask == 8) {
                return Factory.boundsOf(factory).channelFor(Orientation.WEST);
            }
        }
        return null;
    }
}
