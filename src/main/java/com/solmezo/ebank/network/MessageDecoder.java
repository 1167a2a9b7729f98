/*
 * Turns a raw response payload into a typed response object, chosen by the numeric message code
 * that the network client reports. decode reads the code once from the NetClient, and a switch
 * maps it to a newly built BaseResponse subclass. That object parses the bytes through onResponse,
 * is then tagged through handleCode, and is returned. The class holds no fields, so calls share no
 * state here and each call builds its own response instance. Many codes map to the same class, and
 * any code without a case is handled by BlankResponse.
 */
package com.solmezo.ebank.network;

import com.network.http.response.BaseResponse;
import com.lib.net.parser.ResponseParser;
import com.net.http.client.NetClient;
import com.solmezo.ebank.response.AccountDetailResponse;
import com.solmezo.ebank.response.AccountLevelResponse;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.AccountResponse;
import com.solmezo.ebank.response.AccountResponse2;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.AckResponse;
import com.solmezo.ebank.response.AckResponse2;
import com.solmezo.ebank.response.ActionResponse;
import com.solmezo.ebank.response.ActionResponse2;
import com.solmezo.ebank.response.AfficheListResponse;
import com.solmezo.ebank.response.AfficheListResponse2;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.AuthResponse;
import com.solmezo.ebank.response.AuthTokenResponse;
import com.solmezo.ebank.response.AutoPayResponse;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.BalanceStatusResponse;
import com.solmezo.ebank.response.BankNoResponse;
import com.solmezo.ebank.response.BannerMenuResponse;
import com.solmezo.ebank.response.BillResponse;
import com.solmezo.ebank.response.BindRecordResponse;
import com.solmezo.ebank.response.BitmapResponse;
import com.solmezo.ebank.response.BlankResponse;
import com.solmezo.ebank.response.CardBindCheckResponse;
import com.solmezo.ebank.response.CardIdListResponse;
import com.solmezo.ebank.response.CardIdResponse;
import com.solmezo.ebank.response.CardInfoQueryResponse;
import com.solmezo.ebank.response.CardInfoResponse;
import com.solmezo.ebank.response.CardInfoResponse2;
import com.solmezo.ebank.response.CardListResponse;
import com.solmezo.ebank.response.CardListResponse2;
import com.solmezo.ebank.response.CardListResponse3;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.CardNumberResponse;
import com.solmezo.ebank.response.CardQueryResponse;
import com.solmezo.ebank.response.CardWrapResponse;
import com.solmezo.ebank.response.CheckResponse;
import com.solmezo.ebank.response.ClsListResponse;
import com.solmezo.ebank.response.ConfirmResponse;
import com.solmezo.ebank.response.ConsumeListResponse;
import com.solmezo.ebank.response.CtListResponse2;
import com.solmezo.ebank.response.CtListResponse;
import com.solmezo.ebank.response.CustomerMobileResponse;
import com.solmezo.ebank.response.CustomerResponse;
import com.solmezo.ebank.response.DataOnlyResponse;
import com.solmezo.ebank.response.DataResponse2;
import com.solmezo.ebank.response.DataResponse;
import com.solmezo.ebank.response.DataStringResponse;
import com.solmezo.ebank.response.DecryptedForwardResponse;
import com.solmezo.ebank.response.DecryptedListResponse;
import com.solmezo.ebank.response.DecryptedMobileResponse;
import com.solmezo.ebank.response.DefaultResponse;
import com.solmezo.ebank.response.DelegatingResponse;
import com.solmezo.ebank.response.DetailResponse;
import com.solmezo.ebank.response.DetailResponse2;
import com.solmezo.ebank.response.DetailsHolder;
import com.solmezo.ebank.response.DetailsResponse;
import com.solmezo.ebank.response.EmployeeInsuranceInfo;
import com.solmezo.ebank.response.EmployeeResponse;
import com.solmezo.ebank.response.EmptyBaseResponse;
import com.solmezo.ebank.response.EmptyCxResponse3;
import com.solmezo.ebank.response.EmptyCxResponse4;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.solmezo.ebank.response.EmptyCxResponse8;
import com.solmezo.ebank.response.EmptyCxResponse;
import com.solmezo.ebank.response.EmptyCxResponse10;
import com.solmezo.ebank.response.EmptyCxResponse2;
import com.solmezo.ebank.response.EmptyCxResponse22;
import com.solmezo.ebank.response.EmptyCxResponse32;
import com.solmezo.ebank.response.EmptyCxResponse9;
import com.solmezo.ebank.response.EmptyFcResponse3;
import com.solmezo.ebank.response.EmptyFcResponse;
import com.solmezo.ebank.response.EmptyFcResponse2;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.response.EmptyResponse3;
import com.solmezo.ebank.response.EmptyResponse4;
import com.solmezo.ebank.response.EmptySecureResponse;
import com.solmezo.ebank.response.EncryptedArrayResponse;
import com.solmezo.ebank.response.EncryptedListResponse;
import com.solmezo.ebank.response.EncryptedRecordListResponse;
import com.solmezo.ebank.response.EventResponse;
import com.solmezo.ebank.response.ExtendedDetailResponse;
import com.solmezo.ebank.response.ExtraDetailResponse;
import com.solmezo.ebank.response.ForwardResponse;
import com.solmezo.ebank.response.FundListResponse;
import com.solmezo.ebank.response.GestureStatusResponse;
import com.solmezo.ebank.response.HeaderRecordsResponse;
import com.solmezo.ebank.response.HoldingsResponse;
import com.solmezo.ebank.response.ImageResponse;
import com.solmezo.ebank.response.InfoResponse2;
import com.solmezo.ebank.response.InfoResponse;
import com.solmezo.ebank.response.InsuranceEnrollmentInfo;
import com.solmezo.ebank.response.InsuranceResponse;
import com.solmezo.ebank.response.InvestDecisionResponse;
import com.solmezo.ebank.response.ItemListResponse;
import com.solmezo.ebank.response.ItemListResponse2;
import com.solmezo.ebank.response.LimitResponse;
import com.solmezo.ebank.response.ListHeaderResponse;
import com.solmezo.ebank.response.ListResponse2;
import com.solmezo.ebank.response.ListResponse;
import com.solmezo.ebank.response.LoanResponse;
import com.solmezo.ebank.response.MapRecordsResponse;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.MenuListResponse;
import com.solmezo.ebank.response.MenuPageResponse;
import com.solmezo.ebank.response.MobileInfoResponse;
import com.solmezo.ebank.response.MobileLookupResponse;
import com.solmezo.ebank.response.MobileNoResponse2;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.Msg292Handler;
import com.solmezo.ebank.response.Msg322Handler;
import com.solmezo.ebank.response.Msg4010Handler;
import com.solmezo.ebank.response.Msg4020Handler;
import com.solmezo.ebank.response.Msg4030Handler;
import com.solmezo.ebank.response.Msg4040Handler;
import com.solmezo.ebank.response.Msg4042Handler;
import com.solmezo.ebank.response.Msg4045Handler;
import com.solmezo.ebank.response.Msg4050Handler;
import com.solmezo.ebank.response.Msg4060Handler;
import com.solmezo.ebank.response.Msg4080Handler;
import com.solmezo.ebank.response.Msg5020Handler;
import com.solmezo.ebank.response.Msg74189Handler;
import com.solmezo.ebank.response.Msg900001Handler;
import com.solmezo.ebank.response.Msg90502Handler;
import com.solmezo.ebank.response.Msg92021Handler;
import com.solmezo.ebank.response.Msg92031Handler;
import com.solmezo.ebank.response.Msg92041Handler;
import com.solmezo.ebank.response.Msg92042Handler;
import com.solmezo.ebank.response.Msg92051Handler;
import com.solmezo.ebank.response.Msg92061Handler;
import com.solmezo.ebank.response.Msg999002Handler;
import com.solmezo.ebank.response.Msg999902Handler;
import com.solmezo.ebank.response.NextPayResponse;
import com.solmezo.ebank.response.NoDataResponse2;
import com.solmezo.ebank.response.NoDataResponse;
import com.solmezo.ebank.response.NullResponse2;
import com.solmezo.ebank.response.NullResponse;
import com.solmezo.ebank.response.OrderDetailResponse;
import com.solmezo.ebank.response.OrderIdResponse2;
import com.solmezo.ebank.response.OrderIdResponse;
import com.solmezo.ebank.response.OrderResponse;
import com.solmezo.ebank.response.OrderResponse2;
import com.solmezo.ebank.response.PayloadResponse;
import com.solmezo.ebank.response.PaymentRecordResponse;
import com.solmezo.ebank.response.PaymentResponse;
import com.solmezo.ebank.response.PermissionResponse;
import com.solmezo.ebank.response.PersonInfo;
import com.solmezo.ebank.response.PingResponse;
import com.solmezo.ebank.response.PlainResponse;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.ProductResponse;
import com.solmezo.ebank.response.ProfileResponse;
import com.solmezo.ebank.response.ProfitResponse;
import com.solmezo.ebank.response.ProgressResponse;
import com.solmezo.ebank.response.ProtocolResponse;
import com.solmezo.ebank.response.QuestionsResponse;
import com.solmezo.ebank.response.RecordListResponse;
import com.solmezo.ebank.response.RecordListResponse2;
import com.solmezo.ebank.response.RecordResponse;
import com.solmezo.ebank.response.RecordsResponse;
import com.solmezo.ebank.response.ReplyResponse;
import com.solmezo.ebank.response.RequestIdResponse;
import com.solmezo.ebank.response.RiskAssessmentResponse;
import com.solmezo.ebank.response.RiskLevelResponse;
import com.solmezo.ebank.response.RtnListResponse;
import com.solmezo.ebank.response.SecureInfoResponse;
import com.solmezo.ebank.response.SessionResponse;
import com.solmezo.ebank.response.SignDeviceResponse;
import com.solmezo.ebank.response.SignPageResponse;
import com.solmezo.ebank.response.SignResponse;
import com.solmezo.ebank.response.SmsFlowResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.SmsResponse2;
import com.solmezo.ebank.response.StatementResponse;
import com.solmezo.ebank.response.StatusResponse;
import com.solmezo.ebank.response.SummaryResponse;
import com.solmezo.ebank.response.SysDateResponse;
import com.solmezo.ebank.response.TokenResponse;
import com.solmezo.ebank.response.TokenSeqResponse;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.response.UserStatusResponse;
import com.solmezo.ebank.response.VehicleFineInfo;
import com.solmezo.ebank.response.VehicleListResponse;
import com.solmezo.ebank.response.VerKeyHolder;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.response.VoidResponse;
import com.solmezo.ebank.response.WealthLevelResponse;
import com.solmezo.ebank.response.WrappedInfoResponse;
import com.solmezo.ebank.response.WrappedStatusResponse;

/**
 * 消息解码器
 */
public class MessageDecoder implements ResponseParser {

	/**
	 * Implements the ResponseParser contract: data is the undecoded payload and headerDecoder
	 * supplies the message code. Neither argument is checked here. data is handed unchanged to the
	 * chosen response, and a null headerDecoder would throw NullPointerException at getMessageCode
	 * before any response is created.
	 */
	@Override
	public BaseResponse decode(byte[] data, NetClient headerDecoder) {
		// Starts as null only to satisfy definite assignment. Every case, including default,
		// assigns a new object, so this null never reaches onResponse below.
		BaseResponse response = null;
		// The code is read once and used both as the switch selector and as the argument to
		// handleCode. The class chosen and the code it is tagged with therefore always come from
		// the same value.
		int key = headerDecoder.getMessageCode();

		// Java rejects duplicate case labels at compile time, so each code maps to exactly one
		// class, while one class may appear under many codes. The labels are in ascending order,
		// but order has no effect on which case matches; keeping them sorted only makes a new code
		// easy to place.
		switch (key) {
		// First code with a case. Codes below 278, such as 0 or a negative value, match no label
		// and reach default.
		case 278: {
			response = new SecureInfoResponse();
			break;
		}
		case 289: {
			response = new AccountResponse2();
			break;
		}
		case 290: {
			response = new DelegatingResponse();
			break;
		}
		case 291: {
			response = new ListResponse();
			break;
		}
		// Each class named Msg plus digits is chosen for the code with those digits, and
		// Msg90502Handler is also chosen for 99888 further down.
		case 292: {
			response = new Msg292Handler();
			break;
		}
		case 293: {
			response = new LoanResponse();
			break;
		}
		// CardListResponse is also chosen for 90442, so a change to that class affects how both
		// codes are parsed.
		case 294: {
			response = new CardListResponse();
			break;
		}
		case 295: {
			response = new LimitResponse();
			break;
		}
		// Worked example of a gap: 296 has a case, but 297 through 304 do not. A header code of
		// 300 therefore skips every label and is parsed by BlankResponse in default.
		case 296: {
			response = new ApplyResponse();
			break;
		}
		case 305: {
			response = new SessionResponse();
			break;
		}
		case 306: {
			response = new AuthResponse();
			break;
		}
		case 308: {
			response = new SignResponse();
			break;
		}
		case 309: {
			response = new CardQueryResponse();
			break;
		}
		case 310: {
			response = new EmptyResponse4();
			break;
		}
		case 311: {
			response = new AuthTokenResponse();
			break;
		}
		case 320: {
			response = new ForwardResponse();
			break;
		}
		case 321: {
			response = new AccountDetailResponse();
			break;
		}
		case 322: {
			response = new Msg322Handler();
			break;
		}
		case 323: {
			response = new BillResponse();
			break;
		}
		// 768 and 769 are the only codes between 323 and 1000 with cases, so a code such as 500
		// reaches default.
		case 768: {
			response = new WealthLevelResponse();
			break;
		}
		case 769: {
			response = new QuestionsResponse();
			break;
		}
		case 1000: {
			response = new DetailsResponse();
			break;
		}
		case 1001: {
			response = new CheckResponse();
			break;
		}
		case 1003: {
			response = new TransCodeResponse();
			break;
		}
		// 1019 has its own block, yet it builds the same SmsFlowResponse as the grouped 1020 and
		// 1022 below, so all three codes parse the same way here.
		case 1019: {
			response = new SmsFlowResponse();
			break;
		}
		// Stacked labels with no statements between them share one block, so 1020 and 1022 run the
		// same assignment. 1021 lies between them numerically but has its own case and gets
		// MobileNoResponse instead.
		case 1020:
		case 1022: {
			response = new SmsFlowResponse();
			break;
		}
		case 1021: {
			response = new MobileNoResponse();
			break;
		}
		// ReplyResponse also serves 1063, so a change to that class affects both codes.
		case 1024: {
			response = new ReplyResponse();
			break;
		}
		case 1025: {
			response = new BindRecordResponse();
			break;
		}
		case 1030: {
			response = new BankNoResponse();
			break;
		}
		case 1040: {
			response = new CardInfoQueryResponse();
			break;
		}
		case 1063: {
			response = new ReplyResponse();
			break;
		}
		case 1065: {
			response = new CustomerMobileResponse();
			break;
		}
		case 2000: {
			response = new EmptyCxResponse10();
			break;
		}
		case 2005: {
			response = new BitmapResponse();
			break;
		}
		case 2011: {
			response = new UserStatusResponse();
			break;
		}
		case 2015: {
			response = new TokenResponse();
			break;
		}
		// McryptKeyResponse is chosen again for 2222, a code outside this numeric group.
		case 2020: {
			response = new McryptKeyResponse();
			break;
		}
		case 2021: {
			// BlankResponse is chosen explicitly for 2021, 2040, 74190, 90443, 90446, 91100,
			// 91200, 91500, 92001, 100010 and 999910, the same class that default uses. Within
			// this method those codes behave exactly like an unknown code. Pointing one of them at
			// another class changes how its payload is parsed, and removing its case changes
			// nothing here.
			response = new BlankResponse();
			break;
		}
		case 2025: {
			response = new EmptyCxResponse();
			break;
		}
		case 2030: {
			response = new TokenSeqResponse();
			break;
		}
		case 2031: {
			response = new EmptyBaseResponse();
			break;
		}
		case 2035: {
			response = new AckResponse();
			break;
		}
		case 2036: {
			response = new ConfirmResponse();
			break;
		}
		case 2037: {
			response = new GestureStatusResponse();
			break;
		}
		case 2040: {
			response = new BlankResponse();
			break;
		}
		case 2044: {
			response = new CustomerResponse();
			break;
		}
		case 2045: {
			response = new ProfileResponse();
			break;
		}
		case 2046: {
			response = new InfoResponse2();
			break;
		}
		// 2050 and 4070 are far apart numerically but are stacked together, so both build
		// PingResponse. The order of labels inside the group does not matter.
		case 2050:
		case 4070: {
			response = new PingResponse();
			break;
		}
		case 2060: {
			response = new EventResponse();
			break;
		}
		case 2061: {
			response = new OrderResponse2();
			break;
		}
		case 2062: {
			response = new NullResponse2();
			break;
		}
		case 2063: {
			response = new AckResponse2();
			break;
		}
		case 2222: {
			response = new McryptKeyResponse();
			break;
		}
		case 3010: {
			response = new BannerMenuResponse();
			break;
		}
		case 3020: {
			response = new MenuListResponse();
			break;
		}
		case 3030: {
			response = new FundListResponse();
			break;
		}
		case 3035: {
			response = new RiskAssessmentResponse();
			break;
		}
		case 3040: {
			response = new InvestDecisionResponse();
			break;
		}
		// EmptyCxResponse5 is also chosen for 6010, 6020 and 7010, so four codes share one parsing
		// class.
		case 3045: {
			response = new EmptyCxResponse5();
			break;
		}
		case 3046: {
			// ImageResponse also handles 66666, so both codes parse the same way.
			response = new ImageResponse();
			break;
		}
		case 3050: {
			response = new HoldingsResponse();
			break;
		}
		case 3060: {
			response = new RiskLevelResponse();
			break;
		}
		case 3070: {
			response = new ProtocolResponse();
			break;
		}
		case 4005: {
			response = new ActionResponse2();
			break;
		}
		// 4010, 4020, 4030, 4040, 4042, 4045, 4050, 4060 and 4080 each get their own handler
		// class. 4070 is not in this run because it is stacked with 2050 above.
		case 4010: {
			response = new Msg4010Handler();
			break;
		}
		case 4020: {
			response = new Msg4020Handler();
			break;
		}
		case 4030: {
			response = new Msg4030Handler();
			break;
		}
		case 4040: {
			response = new Msg4040Handler();
			break;
		}
		case 4042: {
			response = new Msg4042Handler();
			break;
		}
		case 4045: {
			response = new Msg4045Handler();
			break;
		}
		case 4050: {
			response = new Msg4050Handler();
			break;
		}
		case 4060: {
			response = new Msg4060Handler();
			break;
		}
		case 4080: {
			response = new Msg4080Handler();
			break;
		}
		// MenuPageResponse is chosen both here and for 4999, while 4998 between them maps to
		// ExtraDetailResponse.
		case 4090: {
			response = new MenuPageResponse();
			break;
		}
		case 4998: {
			response = new ExtraDetailResponse();
			break;
		}
		case 4999: {
			response = new MenuPageResponse();
			break;
		}
		case 5003: {
			response = new NullResponse();
			break;
		}
		case 5005: {
			response = new BalanceResponse();
			break;
		}
		case 5020: {
			response = new Msg5020Handler();
			break;
		}
		// Second of the four codes that use EmptyCxResponse5. 6012, between 6010 and 6020, maps to
		// CardNumberResponse.
		case 6010: {
			response = new EmptyCxResponse5();
			break;
		}
		case 6012: {
			response = new CardNumberResponse();
			break;
		}
		case 6020: {
			response = new EmptyCxResponse5();
			break;
		}
		case 7000: {
			response = new CtListResponse();
			break;
		}
		case 7010: {
			response = new EmptyCxResponse5();
			break;
		}
		// 13600 through 13611 form an unbroken run in which every code has its own case. Codes
		// 13612 to 49999 have no label and fall to default.
		case 13600: {
			response = new PaymentResponse();
			break;
		}
		case 13601: {
			response = new ClsListResponse();
			break;
		}
		case 13602: {
			response = new EncryptedListResponse();
			break;
		}
		case 13603: {
			response = new ActionResponse();
			break;
		}
		case 13604: {
			response = new RecordResponse();
			break;
		}
		case 13605: {
			response = new StatementResponse();
			break;
		}
		case 13606: {
			response = new RtnListResponse();
			break;
		}
		case 13607: {
			response = new EmptyFcResponse2();
			break;
		}
		// TransferResponse is also chosen for 93010 and 888884, so three codes depend on that one
		// class.
		case 13608: {
			response = new TransferResponse();
			break;
		}
		case 13609: {
			response = new EncryptedRecordListResponse();
			break;
		}
		case 13610: {
			response = new EncryptedArrayResponse();
			break;
		}
		case 13611: {
			response = new EmptyFcResponse3();
			break;
		}
		// 50000 is the only label between 13611 and 66666, so a code such as 60000 reaches
		// default.
		case 50000: {
			response = new EmptyFcResponse();
			break;
		}
		case 66666: {
			response = new ImageResponse();
			break;
		}
		// SysDateResponse is chosen again for 999909.
		case 74184: {
			response = new SysDateResponse();
			break;
		}
		case 74185: {
			response = new SignPageResponse();
			break;
		}
		case 74186: {
			response = new AutoPayResponse();
			break;
		}
		case 74187: {
			response = new DecryptedForwardResponse();
			break;
		}
		// CheckResponse is shared with 1001, so both codes parse through it.
		case 74188: {
			response = new CheckResponse();
			break;
		}
		case 74189: {
			response = new Msg74189Handler();
			break;
		}
		case 74190: {
			response = new BlankResponse();
			break;
		}
		case 74191: {
			response = new NoDataResponse2();
			break;
		}
		// EmptyResponse is also chosen for 888862 and 899992.
		case 74192: {
			response = new EmptyResponse();
			break;
		}
		case 77660: {
			response = new SignDeviceResponse();
			break;
		}
		case 77661: {
			response = new VoidResponse();
			break;
		}
		case 77777: {
			response = new PolicyResponse();
			break;
		}
		case 77778: {
			response = new ProductResponse();
			break;
		}
		// 77779 and 77780 sit in separate blocks but build the same EmptySecureResponse, so they
		// parse the same way here.
		case 77779: {
			response = new EmptySecureResponse();
			break;
		}
		case 77780: {
			response = new EmptySecureResponse();
			break;
		}
		case 77781: {
			response = new BalanceStatusResponse();
			break;
		}
		case 77782: {
			response = new CardListResponse4();
			break;
		}
		case 80001: {
			response = new AfficheListResponse2();
			break;
		}
		case 80002: {
			response = new AfficheListResponse();
			break;
		}
		case 90002: {
			response = new EmptyCxResponse9();
			break;
		}
		case 90007: {
			response = new CardIdResponse();
			break;
		}
		case 90008: {
			response = new CardIdListResponse();
			break;
		}
		case 90100: {
			response = new PermissionResponse();
			break;
		}
		case 90200: {
			response = new WrappedInfoResponse();
			break;
		}
		case 90300: {
			response = new VehicleFineInfo();
			break;
		}
		case 90400: {
			response = new CtListResponse2();
			break;
		}
		// Second code that uses CardListResponse, after 294.
		case 90442: {
			response = new CardListResponse();
			break;
		}
		case 90443: {
			response = new BlankResponse();
			break;
		}
		case 90444: {
			response = new DefaultResponse();
			break;
		}
		case 90445: {
			response = new AccountResponse();
			break;
		}
		case 90446: {
			response = new BlankResponse();
			break;
		}
		case 90447: {
			response = new DetailsHolder();
			break;
		}
		case 90448: {
			response = new ConsumeListResponse();
			break;
		}
		// SummaryResponse also handles 100002.
		case 90500: {
			response = new SummaryResponse();
			break;
		}
		case 90502: {
			response = new Msg90502Handler();
			break;
		}
		case 90503: {
			response = new PayloadResponse();
			break;
		}
		// Six codes between 90504 and 90511 share OrderResponse. 90506 and 90509 lie inside that
		// range but are not in the group; they map to OrderDetailResponse and InfoResponse. A new
		// code in this range needs an explicit label and does not join the group just by being
		// nearby.
		case 90504:
		case 90505:
		case 90507:
		case 90508:
		case 90510:
		case 90511: {
			response = new OrderResponse();
			break;
		}
		case 90506: {
			response = new OrderDetailResponse();
			break;
		}
		case 90509: {
			response = new InfoResponse();
			break;
		}
		case 90512: {
			response = new ItemListResponse();
			break;
		}
		case 90513: {
			response = new EmptyCxResponse2();
			break;
		}
		case 90514: {
			response = new OrderIdResponse();
			break;
		}
		case 90515: {
			response = new ItemListResponse2();
			break;
		}
		case 90516: {
			response = new RequestIdResponse();
			break;
		}
		case 90600: {
			response = new PaymentRecordResponse();
			break;
		}
		case 90700: {
			response = new WrappedStatusResponse();
			break;
		}
		case 90800: {
			response = new RecordListResponse2();
			break;
		}
		case 90900: {
			response = new RecordListResponse();
			break;
		}
		case 91000: {
			response = new VehicleListResponse();
			break;
		}
		case 91100: {
			response = new BlankResponse();
			break;
		}
		case 91200: {
			response = new BlankResponse();
			break;
		}
		case 91300: {
			response = new OrderIdResponse2();
			break;
		}
		case 91400: {
			response = new EmptyCxResponse3();
			break;
		}
		case 91500: {
			response = new BlankResponse();
			break;
		}
		case 91600: {
			response = new EmptyCxResponse4();
			break;
		}
		case 91650: {
			response = new EmptyCxResponse32();
			break;
		}
		case 91700: {
			response = new ListResponse2();
			break;
		}
		case 91800: {
			response = new EmptyCxResponse22();
			break;
		}
		case 92001: {
			response = new BlankResponse();
			break;
		}
		case 92020: {
			response = new EmployeeInsuranceInfo();
			break;
		}
		case 92021: {
			response = new Msg92021Handler();
			break;
		}
		case 92030: {
			response = new EmployeeResponse();
			break;
		}
		case 92031: {
			response = new Msg92031Handler();
			break;
		}
		case 92040: {
			response = new PersonInfo();
			break;
		}
		case 92041: {
			response = new Msg92041Handler();
			break;
		}
		case 92042: {
			response = new Msg92042Handler();
			break;
		}
		case 92050: {
			response = new InsuranceEnrollmentInfo();
			break;
		}
		case 92051: {
			response = new Msg92051Handler();
			break;
		}
		case 92060: {
			response = new InsuranceResponse();
			break;
		}
		case 92061: {
			response = new Msg92061Handler();
			break;
		}
		case 93010: {
			response = new TransferResponse();
			break;
		}
		case 93011: {
			response = new AccountListResponse();
			break;
		}
		// BindRecordResponse is shared with 1025.
		case 93012: {
			response = new BindRecordResponse();
			break;
		}
		case 93021: {
			response = new DecryptedListResponse();
			break;
		}
		case 93022: {
			response = new EmptyResponse3();
			break;
		}
		// 99888 reuses Msg90502Handler, the handler chosen for 90502, so that class receives the
		// payloads of both codes.
		case 99888: {
			response = new Msg90502Handler();
			break;
		}
		// 100001 to 100011 form an unbroken run where every code has its own case. 100010 within
		// it maps to BlankResponse.
		case 100001: {
			response = new RecordsResponse();
			break;
		}
		case 100002: {
			response = new SummaryResponse();
			break;
		}
		case 100003: {
			response = new AccountLevelResponse();
			break;
		}
		case 100004: {
			response = new DetailResponse();
			break;
		}
		case 100005: {
			response = new CardListResponse2();
			break;
		}
		case 100006: {
			response = new HeaderRecordsResponse();
			break;
		}
		case 100007: {
			response = new ExtendedDetailResponse();
			break;
		}
		case 100008: {
			response = new ListHeaderResponse();
			break;
		}
		case 100009: {
			response = new MapRecordsResponse();
			break;
		}
		case 100010: {
			response = new BlankResponse();
			break;
		}
		case 100011: {
			response = new CardBindCheckResponse();
			break;
		}
		case 200001: {
			response = new MobileLookupResponse();
			break;
		}
		case 888862: {
			response = new EmptyResponse();
			break;
		}
		// 888870 and 888871 are adjacent codes but use different classes, DataResponse and
		// DataOnlyResponse, so their payloads are parsed differently.
		case 888870: {
			response = new DataResponse();
			break;
		}
		case 888871: {
			response = new DataOnlyResponse();
			break;
		}
		case 888884: {
			response = new TransferResponse();
			break;
		}
		case 899990: {
			response = new DataStringResponse();
			break;
		}
		case 899991: {
			response = new DataResponse2();
			break;
		}
		case 899992: {
			response = new EmptyResponse();
			break;
		}
		case 900001: {
			response = new Msg900001Handler();
			break;
		}
		case 999000: {
			response = new NoDataResponse();
			break;
		}
		case 999001: {
			response = new NextPayResponse();
			break;
		}
		case 999002: {
			response = new Msg999002Handler();
			break;
		}
		case 999901: {
			response = new ProfitResponse();
			break;
		}
		case 999902: {
			response = new Msg999902Handler();
			break;
		}
		case 999903: {
			response = new ProgressResponse();
			break;
		}
		case 999904: {
			response = new CardInfoResponse();
			break;
		}
		case 999906: {
			response = new AccountResponse3();
			break;
		}
		case 999907: {
			response = new CardWrapResponse();
			break;
		}
		case 999908: {
			response = new DetailResponse2();
			break;
		}
		case 999909: {
			response = new SysDateResponse();
			break;
		}
		case 999910: {
			response = new BlankResponse();
			break;
		}
		// SmsResponse2 is also chosen for 999990.
		case 999911: {
			response = new SmsResponse2();
			break;
		}
		// StatusResponse is chosen here and for 999962, while 999961 between them maps to
		// PlainResponse.
		case 999960: {
			response = new StatusResponse();
			break;
		}
		case 999961: {
			response = new PlainResponse();
			break;
		}
		case 999962: {
			response = new StatusResponse();
			break;
		}
		case 999963: {
			response = new MobileNoResponse2();
			break;
		}
		case 999964: {
			response = new DecryptedMobileResponse();
			break;
		}
		case 999980: {
			response = new MobileInfoResponse();
			break;
		}
		case 999981: {
			response = new CardListResponse3();
			break;
		}
		case 999983: {
			response = new EmptyCxResponse8();
			break;
		}
		case 999984: {
			response = new CardInfoResponse2();
			break;
		}
		case 999990: {
			response = new SmsResponse2();
			break;
		}
		// VerKeyHolder here and VerKeyResponse for 999993 are two different classes, so these
		// codes do not share parsing.
		case 999991: {
			response = new VerKeyHolder();
			break;
		}
		case 999992: {
			response = new SmsResponse();
			break;
		}
		// Highest code with a case. Any code above 999993 reaches default.
		case 999993: {
			response = new VerKeyResponse();
			break;
		}
		// A code with no case still produces a response, so callers never receive null. Unknown
		// messages are parsed by BlankResponse instead of being rejected. A new code
		// therefore needs its own case, or it lands here without any error.
		default:
			// Worked example: a header code of 1 matches no label and gets a BlankResponse. That
			// object then goes through the same onResponse and handleCode steps as a known code.
			response = new BlankResponse();
			break;
		}
		// Parse the payload, then tag the response with its message code
		response.onResponse(data, headerDecoder);
		// handleCode receives the header's actual code, not a fixed value per class. Within this
		// method that is the only thing that tells apart codes sharing a class, such as 1020 and
		// 1022. If onResponse throws, this call is never reached and nothing is returned.
		response.handleCode(key);

		// decode has no try or catch, so an exception from handleCode, like one from onResponse,
		// propagates to the caller. When both calls succeed, the returned object is the same
		// instance that parsed the data.
		return response;
	}
}
