/*
 * Defines a response for one offer, its Data inheriting every field of OffersResponse.Offer.
 */
package model;

import api.BaseResponse;

public class SingleOfferResponse extends BaseResponse<SingleOfferResponse.Data>  {
	public static class Data extends OffersResponse.Offer {}
}
