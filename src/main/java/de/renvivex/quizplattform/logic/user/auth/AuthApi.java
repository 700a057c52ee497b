package de.renvivex.quizplattform.logic.user.auth;

import T3.a_2;
import T3.b_2;
import T3.f_2;
import T3.i_2;
import T3.o_2;
import T3.t_2;

import de.renvivex.quizplattform.logic.user.auth.models.AMSConnectRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.AMSConvertRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.AMSSignUpRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginWithEmailRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.ProbeAccountResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterAsGuestRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.ResetPasswordRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.TrackingDataRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Server calls for sign-in, guest and AMS accounts, password recovery and account deletion. Each
 * method only returns a Retrofit Call, which still has to be executed, for example through
 * BaseUserApiManager.callAndReturn.
 */
public interface AuthApi {
    @o_2("/api/v2/users/login")
    Call<LoginResponseModel> login(@a_2 LoginRequestModel loginRequestModel);

    @o_2("/api/v2/users/login/withEmail")
    Call<LoginResponseModel> loginWithEmail(@a_2 LoginWithEmailRequestModel loginWithEmailRequestModel);

    @f_2("api/v2/users/probe")
    Call<ProbeAccountResponseModel> probeAccount(@t_2("email") String email, @t_2("token") String token);

    @o_2("/api/v2/users/aqua/guests")
    Call<LoginResponseModel> registerAsGuest(@a_2 RegisterAsGuestRequestModel registerAsGuestRequestModel);

    /**
     * Unlike ProfileManager, this code adds no "Qp " prefix, so the token string must already be
     * the complete Authorization value.
     */
    @o_2("api/v2/users/ams/login")
    Call<LoginResponseModel> amsLogin(@i_2("Authorization") String token, @a_2 TrackingDataRequestModel trackingDaraRequestModel);

    @o_2("api/v2/users/aqua/ams")
    Call<LoginResponseModel> amsSignUp(@i_2("Authorization") String token, @a_2 AMSSignUpRequestModel amsSignUpRequestModel);

    @o_2("api/v2/users/me/ams/upgrade")
    Call<UserDataResponseModel> amsConvert(@i_2("Authorization") String userToken, @a_2 AMSConvertRequestModel amsConvertRequestModel);

    /**
     * This call returns a raw ResponseBody, so success can only be judged from the status and not
     * from a parsed model.
     */
    @o_2("api/v2/users/me/ams/connect")
    Call<ResponseBody> amsConnect(@i_2("Authorization") String userToken, @a_2 AMSConnectRequestModel amsConnectRequestModel);

    @o_2("/api/v2/users/recoverPassword")
    Call<ResponseBody> resetPassword(@a_2 ResetPasswordRequestModel resetPasswordRequestModel);

    @b_2("/api/v2/users/me")
    Call<ResponseBody> deleteAccount(@i_2("Authorization") String userToken);
}
