/*
 * Implements ActivityComponent without keeping any module instance. Each inject method fetches the
 * objects it needs from the stored ApplicationComponent and hands them to the target's static
 * MembersInjector helpers, one call per field. Instances are made through Builder, which requires
 * the application component and only null-checks an ActivityModule. Nothing is cached, so each
 * inject call asks the application component again. Whether two targets share an instance depends
 * on how that component provides it.
 */
package com.altenor.studentassessment.di.component;

import com.altenor.studentassessment.activity.AssessmentListActivity;
import com.altenor.studentassessment.activity.AssessmentListActivity_MembersInjector;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.activity.ItemListActivity_MembersInjector;
import com.altenor.studentassessment.fragment.AssessorFeedbackFragment;
import com.altenor.studentassessment.fragment.AssessorFeedbackFragment_MembersInjector;
import com.altenor.studentassessment.fragment.AttemptPracticalFragment;
import com.altenor.studentassessment.fragment.AttemptPracticalFragment_MembersInjector;
import com.altenor.studentassessment.fragment.AttemptTheoryFragment;
import com.altenor.studentassessment.fragment.AttemptTheoryFragment_MembersInjector;
import com.altenor.studentassessment.fragment.DownloadAppDataFragment;
import com.altenor.studentassessment.fragment.DownloadAppDataFragment_MembersInjector;
import com.altenor.studentassessment.fragment.InstructionsFragment;
import com.altenor.studentassessment.fragment.InstructionsFragment_MembersInjector;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.fragment.ItemDetailFragment_MembersInjector;
import com.altenor.studentassessment.fragment.LoginFragment;
import com.altenor.studentassessment.fragment.LoginFragment_MembersInjector;
import com.altenor.studentassessment.fragment.PracticalQuestionFragment;
import com.altenor.studentassessment.fragment.PracticalQuestionFragment_MembersInjector;
import com.altenor.studentassessment.fragment.RecordPhotoAndVideoFragment;
import com.altenor.studentassessment.fragment.RecordPhotoAndVideoFragment_MembersInjector;
import com.altenor.studentassessment.fragment.RemainingQuestionsFragment;
import com.altenor.studentassessment.fragment.RemainingQuestionsFragment_MembersInjector;
import com.altenor.studentassessment.fragment.StartStopAssessmentFragment;
import com.altenor.studentassessment.fragment.StartStopAssessmentFragment_MembersInjector;
import com.altenor.studentassessment.fragment.TheoryAttemptedStudentsFragment;
import com.altenor.studentassessment.fragment.TheoryAttemptedStudentsFragment_MembersInjector;
import com.altenor.studentassessment.di.module.ActivityModule;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger generates for ActivityComponent; no annotation processor runs
 * in this build. Every binding it hands on comes from the ApplicationComponent it depends on, so the
 * singletons stay shared; ActivityModule's bindings are requested by nobody.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The only dependency. Every value handed to a target is fetched from it at the moment of
   * injection.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * argument was set.
   */
  private DaggerActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Entry point. Callers chain activityModule, applicationComponent and then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the same three fields that ItemListActivity gets below: DataManager, ApiClient and
   * CheckConnection.
   */
  @Override
  public void inject(AssessmentListActivity assessmentListActivity) {
    AssessmentListActivity_MembersInjector.injectMDataManager(assessmentListActivity, applicationComponent.getDataManager());
    AssessmentListActivity_MembersInjector.injectApiClient(assessmentListActivity, applicationComponent.getApiClient());
    AssessmentListActivity_MembersInjector.injectCheckConnection(assessmentListActivity, applicationComponent.getCheckConnection());
  }

  /**
   * Empty: no member of ImageActivity is set here, so calling this has no effect.
   */
  @Override
  public void inject(ImageActivity imageActivity) {
  }

  @Override
  public void inject(ItemListActivity itemListActivity) {
    ItemListActivity_MembersInjector.injectMDataManager(itemListActivity, applicationComponent.getDataManager());
    ItemListActivity_MembersInjector.injectApiClient(itemListActivity, applicationComponent.getApiClient());
    ItemListActivity_MembersInjector.injectCheckConnection(itemListActivity, applicationComponent.getCheckConnection());
  }

  /**
   * This fragment and four others also get the ApiClient. The other seven fragments get only the
   * DataManager, and no fragment gets CheckConnection.
   */
  @Override
  public void inject(AssessorFeedbackFragment assessorFeedbackFragment) {
    AssessorFeedbackFragment_MembersInjector.injectApiClient(assessorFeedbackFragment, applicationComponent.getApiClient());
    AssessorFeedbackFragment_MembersInjector.injectDataManager(assessorFeedbackFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(AttemptPracticalFragment attemptPracticalFragment) {
    AttemptPracticalFragment_MembersInjector.injectMDataManager(attemptPracticalFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(AttemptTheoryFragment attemptTheoryFragment) {
    AttemptTheoryFragment_MembersInjector.injectMDataManager(attemptTheoryFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(DownloadAppDataFragment downloadAppDataFragment) {
    DownloadAppDataFragment_MembersInjector.injectMDataManager(downloadAppDataFragment, applicationComponent.getDataManager());
    DownloadAppDataFragment_MembersInjector.injectApiClient(downloadAppDataFragment, applicationComponent.getApiClient());
  }

  @Override
  public void inject(InstructionsFragment instructionsFragment) {
    InstructionsFragment_MembersInjector.injectMDataManager(instructionsFragment, applicationComponent.getDataManager());
  }

  /**
   * Gets only the DataManager. ItemDetailActivity, which hosts this fragment, has no inject method
   * here.
   */
  @Override
  public void inject(ItemDetailFragment itemDetailFragment) {
    ItemDetailFragment_MembersInjector.injectMDataManager(itemDetailFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    LoginFragment_MembersInjector.injectApiClient(loginFragment, applicationComponent.getApiClient());
    LoginFragment_MembersInjector.injectMDataManager(loginFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(PracticalQuestionFragment practicalQuestionFragment) {
    PracticalQuestionFragment_MembersInjector.injectMDataManager(practicalQuestionFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(RecordPhotoAndVideoFragment recordPhotoAndVideoFragment) {
    RecordPhotoAndVideoFragment_MembersInjector.injectApiClient(recordPhotoAndVideoFragment, applicationComponent.getApiClient());
    RecordPhotoAndVideoFragment_MembersInjector.injectMDataManager(recordPhotoAndVideoFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(RemainingQuestionsFragment remainingQuestionsFragment) {
    RemainingQuestionsFragment_MembersInjector.injectMDataManager(remainingQuestionsFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(StartStopAssessmentFragment startStopAssessmentFragment) {
    StartStopAssessmentFragment_MembersInjector.injectMDataManager(startStopAssessmentFragment, applicationComponent.getDataManager());
  }

  @Override
  public void inject(TheoryAttemptedStudentsFragment theoryAttemptedStudentsFragment) {
    TheoryAttemptedStudentsFragment_MembersInjector.injectApiClient(theoryAttemptedStudentsFragment, applicationComponent.getApiClient());
    TheoryAttemptedStudentsFragment_MembersInjector.injectMDataManager(theoryAttemptedStudentsFragment, applicationComponent.getDataManager());
  }

  /**
   * Its setters return this for chaining. Calling applicationComponent twice keeps the later
   * value.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule's bindings are not requested by any inject target, so the module is not kept.
     */
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null argument throws at once through checkNotNull, instead of later at build time.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationComponent if applicationComponent was never
     * called. Otherwise it returns a component holding only that dependency.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
