/*
 * Lets a user sign in with email and password, and on an accepted login hands over to a data
 * download screen. Dagger injects the API client and data manager when the fragment attaches, and
 * ButterKnife fills the view fields once the layout is inflated; both must have happened before a
 * login runs. A login starts from the sign-in button or the keyboard action on the password field.
 * It is checked locally, requires automatic device time, and then posts the credentials
 * asynchronously. The callback re-enables the button, saves the user for the two accepted roles,
 * and passes a JSON error report to AppUtil.sendMail for status codes of 500 and above.
 */
package com.altenor.studentassessment.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.LoginModel;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.ApiInterface;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment {

    private static final String[] DUMMY_CREDENTIALS = new String[]{
            "user@mail.example", "<PASSWORD>"
    };

    /**
     * These are filled by the view binding when onCreateView runs. The email field, progress view,
     * form view and button stay null if the layout lacks them, while the password field is looked
     * up as required.
     */
    @Nullable
    @BindView(R.id.email_sign_in_button)
    Button mEmailSignInButton;
    @Nullable
    @BindView(R.id.email)
    AutoCompleteTextView mEmailView;
    @Nullable
    @BindView(R.id.password)
    EditText mPasswordView;
    @Nullable
    @BindView(R.id.login_progress)
    View mProgressView;
    @Nullable
    @BindView(R.id.login_form)
    View mLoginFormView;

    /**
     * Both fields are set by getActivityComponent().inject(this) in onAttach.
     */
    @Inject
    DataManager mDataManager;
    @Inject
    public ApiClient apiClient;
    private ActivityComponent activityComponent;

    /**
     * Builds the Dagger component on first use and reuses it afterwards. It reads getContext() for
     * both the module and the application component, so it is called from onAttach.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(getContext()))
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_login, container, false);
        // Fills the @BindView fields and wires the click and editor listeners through
        // LoginFragment_ViewBinding.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs here, before onCreateView and before any click, so apiClient and
        // mDataManager are already set when loginUser uses them.
        getActivityComponent().inject(this);
        super.onAttach(context);
    }

    /**
     * IME_NULL is the action id reported for an Enter key with no IME action, so the physical
     * Enter key also submits the form.
     */
    @OnEditorAction(R.id.password)
    protected boolean onPasswordEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            // Like the disabled button, Done starts no second login while one is in flight.
            if (mEmailSignInButton.isEnabled())
                attemptLogin();
            // Returning true tells the editor the action was handled, even when no login started
            // because one is already running.
            return true;
        }
        return false;
    }

    @OnClick(R.id.email_sign_in_button)
    @Optional
    public void signIn() {
        // @Optional lets binding proceed when the layout has no sign-in button; in that case no
        // listener is set.
        attemptLogin();
    }

    /**
     * Validates the two fields, then either starts the network login or asks the user to turn on
     * automatic date and time. Only emptiness is checked here.
     */
    private void attemptLogin() {
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Password is checked before email, so the later assignment wins focus. If both are empty,
        // both errors show and focus goes to email. If only the password is empty, focus goes to
        // password.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Log in only when the device uses automatic date and time.
            if (AppUtil.isTimeAutomatic(getActivity())) {
                loginUser();
            } else {
                // No request is sent in this case. The user has to try again after changing the
                // setting.
                AppUtil.openDateSettingDialog(getActivity());
            }
        }
    }

    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Shows or hides the progress UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On API 13 and above, the progress view's alpha is animated. Older versions switch the
        // visibility of the progress view and the login form directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration, in milliseconds.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The visibility is set again once the fade ends.
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * onPasswordEditorAction checks this disabled state to avoid a second request. Both callbacks
     * re-enable the button, as long as the fragment is still added.
     */
    private void loginUser() {
        mEmailSignInButton.setEnabled(false);
        showProgress(true);
        // The Retrofit service is created on each attempt, and the email and password are read
        // again from the fields at this moment. The callback runs later on the main thread, by
        // which time the fragment may already be gone.
        apiClient
                .getClient()
                .create(ApiInterface.class)
                .login(mEmailView.getText().toString(), mPasswordView.getText().toString())
                .enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        // An answer that comes after the user left this screen is dropped.
                        if (!isAdded()) return;
                        showProgress(false);
                        mEmailSignInButton.setEnabled(true);

                        if (response.isSuccessful()) {
                            // A 2xx answer with an empty userid counts as a refused login, and the
                            // body's error text is shown.
                            if (!TextUtils.isEmpty(response.body().userid)) {
                                // Any exception in this branch, for example from a null userType,
                                // is printed and toasted, and the user stays on the login screen.
                                try {
                                    // Only user types "3" and "21" may continue, mapped to the
                                    // roles assessor and proctor. For example, userType "21"
                                    // stores userRole "proctor", while "5" shows the not-allowed
                                    // toast.
                                    if (response.body().userType.equals("3") || response.body().userType.equals("21")) {

                                        String userRole = "";

                                        if(response.body().userType.equals("3")) {
                                            userRole = "assessor";
                                        }
                                        else if (response.body().userType.equals("21")) {
                                            userRole = "proctor";
                                        }

                                        // The user id, the typed email and the role are saved
                                        // before the screen switches.
                                        mDataManager.saveIdAndEmail(response.body().userid, mEmailView.getText().toString(), userRole);

                                        DownloadAppDataFragment downloadFragment = new DownloadAppDataFragment();
                                        // replace swaps the login screen for the download screen
                                        // in item_login_container. addToBackStack makes Back
                                        // return to the login screen.
                                        getActivity().getSupportFragmentManager()
                                                .beginTransaction()
                                                .replace(R.id.item_login_container, downloadFragment)
                                                .addToBackStack("DownloadAppDataFragment")
                                                .commit();
                                    } else {
                                        Toast.makeText(getActivity(), "This user is not allowed to login.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!response.isSuccessful()) {
                                showProgress(false);
                                try {
                                    // The error body is parsed as a LoginModel, and a status of
                                    // "false" shows its error text. Any parse or null failure is
                                    // only printed.
                                    LoginModel loginModel = new Gson().fromJson(response.errorBody().charStream(), LoginModel.class);
                                    if (loginModel.status.equalsIgnoreCase("false")) {
                                        Toast.makeText(getActivity(), loginModel.error, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Codes of 500 and up also build a one-element JSON array
                                // describing the request, in addition to any toast shown above.
                                if (response.code() >= 500) {
                                    JsonArray body = new JsonArray();
                                    JsonObject rsdcOnlineErrorRequest = new JsonObject();
                                    rsdcOnlineErrorRequest.addProperty("apiUrl", response.raw().request().url().toString());

                                    JsonArray requestParamArray = new JsonArray();
                                    JsonObject requestObj = new JsonObject();
                                    requestObj.addProperty("username", mEmailView.getText().toString());
                                    // The password is masked so it never ends up in the error log.
                                    requestObj.addProperty("password", "********");
                                    requestParamArray.add(requestObj);
                                    // requestParams holds the parameter array as a JSON string,
                                    // not as a nested array.
                                    rsdcOnlineErrorRequest.addProperty("requestParams", requestParamArray.toString());

                                    rsdcOnlineErrorRequest.addProperty("errorCode", String.valueOf(response.code()));

                                    Calendar calendar = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                    // The timestamp uses month-day-year with 24-hour time in the
                                    // fixed GMT+05:30 zone, whatever the device's own zone is.
                                    df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                    String formattedDate = df.format(calendar.getTime());

                                    rsdcOnlineErrorRequest.addProperty("dateTime",formattedDate);

                                    body.add(rsdcOnlineErrorRequest);
                                    // The array goes to AppUtil.sendMail with a fixed subject, and
                                    // nothing here checks the result.
                                    AppUtil.sendMail("RSDC API ERROR LOG", body.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // Transport failures such as lost connections or timeouts arrive here.
                        // Both branches below show the same toast, so the Throwable type does not
                        // change what the user sees.
                        if (!isAdded()) return;
                        showProgress(false);
                        mEmailSignInButton.setEnabled(true);
                        if(t instanceof IOException) {
                            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
