// Stand-in for messaging: fetch answer; expiration 0 is none.
package campaigns;

import java.util.List;

import protolite.LiteMessage;

public final class FetchResponse extends LiteMessage {
    public final List<z7.c_2> campaigns;
    private final long expiration;

    public FetchResponse(List<z7.c_2> campaigns, long expiration) {
        this.campaigns = campaigns;
        this.expiration = expiration;
    }

    public long getExpiration() { return expiration; }
}
