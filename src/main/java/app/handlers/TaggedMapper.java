/*
 * A Function that calls the service of the CampaignFetcher held in owner with the given id and the
 * ImpressionList held in payload, returning whatever it returns; kind is not read.
 */
package app.handlers;

import campaigns.ImpressionList;
import inappmessaging.CampaignFetcher;
import io.reactivex.functions.Function;

/**
 * Kind 11 maps an installation id to the fetcher's service answer for the impressions it holds.
 */
public final class TaggedMapper implements Function {
    public final Object owner, payload;
    public final int kind;

    public TaggedMapper(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object apply(Object installationId) {
        return ((CampaignFetcher) owner).service.apply((String) installationId, (ImpressionList) payload);
    }
}
