// Stand-in for messaging: fetch answer; expiration 0 is none.
package campaigns;

import java.util.List;

import protolite.LiteMessage;

public final class FetchResponse extends LiteMessage {
    public final List<Campaign> campaigns;
    private final long expiration;

    public FetchResponse(List<Campaign> campaigns, long expiration) {
        this.campaigns = campaigns;
        this.expiration = expiration;
    }

    public long getExpiration() { return expiration; }
}
