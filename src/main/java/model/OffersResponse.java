package model;

import java.util.List;

import api.BaseResponse;
import serialization.JsonKey;

public class OffersResponse extends BaseResponse<OffersResponse.Data> {
	public static class Offer {
		@JsonKey("")
		public String type;

		@JsonKey("")
		public int id;

		@JsonKey("")
		public String sku;

		@JsonKey("")
		public String title;

		@JsonKey("")
		public float price;

		@JsonKey("")
		public String currency;

		@JsonKey("")
		public int quantity;
		@JsonKey("")
		public String description;
		@JsonKey("")
		public String label;
		@JsonKey("")
		public float discount;

	}

	public static class Data  {
		@JsonKey("")
		public String message;
		@JsonKey("")
		public int status;
		@JsonKey("")
		public List<Offer> offers;

	}
}
