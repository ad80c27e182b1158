// Stand-in for the Leica DISTO SDK's ReceivedYetiDataPacket (a vendor jar with no coordinates):
// the basic measurements of a DISTO X, distance in metres.
package ch.leica.sdk.commands;

public class ReceivedYetiDataPacket extends ReceivedDataPacket {
    public static class BasicMeasurements {
        private final float distance;

        public BasicMeasurements(float distance) {
            this.distance = distance;
        }

        public float getDistance() {
            return distance;
        }
    }

    private final BasicMeasurements basicMeasurements;

    public ReceivedYetiDataPacket(String dataId, BasicMeasurements basicMeasurements) {
        super(dataId);
        this.basicMeasurements = basicMeasurements;
    }

    public BasicMeasurements getBasicMeasurements() {
        return basicMeasurements;
    }
}
