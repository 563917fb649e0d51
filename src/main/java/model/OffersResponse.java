/*
 * Describes a response listing offers. Data carries a status code, a message and a list of Offer
 * records. Each Offer has an id, sku, type, title, description, label, price, currency, quantity
 * and discount. Offer is static, and SingleOfferResponse.Data extends it.
 */
package model;

import java.util.List;

import api.BaseResponse;
import annotations.SerializedName;

public class OffersResponse extends BaseResponse<OffersResponse.Data> {
	public static class Offer {
		@SerializedName("")
		public String type;

		@SerializedName("")
		public int id;

		@SerializedName("")
		public String sku;

		@SerializedName("")
		public String title;

		/**
		 * price and discount are floats, so fractional amounts keep binary rounding.
		 */
		@SerializedName("")
		public float price;

		@SerializedName("")
		public String currency;

		@SerializedName("")
		public int quantity;
		@SerializedName("")
		public String description;
		@SerializedName("")
		public String label;
		@SerializedName("")
		public float discount;

	}

	public static class Data  {
		@SerializedName("")
		public String message;
		@SerializedName("")
		public int status;
		@SerializedName("")
		public List<Offer> offers;

	}
}
