// Stand-in for messaging: in-app message.
package model;

public final class InAppMessage {
    public final Metadata metadata;

    public InAppMessage(String campaignId, boolean testMessage) { metadata = new Metadata(campaignId, testMessage); }

    public static final class Metadata {
        public final String campaignId;
        public final boolean testMessage;

        Metadata(String campaignId, boolean testMessage) {
            this.campaignId = campaignId;
            this.testMessage = testMessage;
        }
    }
}
