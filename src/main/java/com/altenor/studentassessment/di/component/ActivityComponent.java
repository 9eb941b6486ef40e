/*
 * Declares the Dagger members-injection entry points for three activities and twelve fragments.
 * Calling inject(x) fills x's @Inject fields. Values come from the provision methods
 * ApplicationComponent exposes and from ActivityModule. The component has no scope annotation, so
 * it caches nothing itself. ItemListActivity builds a new one each time it calls
 * getActivityComponent.
 */
package com.altenor.studentassessment.di.component;

import com.altenor.studentassessment.activity.AssessmentListActivity;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.fragment.AssessorFeedbackFragment;
import com.altenor.studentassessment.fragment.AttemptPracticalFragment;
import com.altenor.studentassessment.fragment.AttemptTheoryFragment;
import com.altenor.studentassessment.fragment.DownloadAppDataFragment;
import com.altenor.studentassessment.fragment.InstructionsFragment;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.fragment.LoginFragment;
import com.altenor.studentassessment.fragment.PracticalQuestionFragment;
import com.altenor.studentassessment.fragment.RecordPhotoAndVideoFragment;
import com.altenor.studentassessment.fragment.RemainingQuestionsFragment;
import com.altenor.studentassessment.fragment.StartStopAssessmentFragment;
import com.altenor.studentassessment.fragment.TheoryAttemptedStudentsFragment;
import com.altenor.studentassessment.di.module.ActivityModule;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Injection goes by the declared parameter type. Passing a subclass fills only the fields this
     * overload knows about.
     */
    void inject(AssessmentListActivity assessmentListActivity);

    void inject(ImageActivity imageActivity);

    void inject(ItemListActivity itemListActivity);

    void inject(AssessorFeedbackFragment assessorFeedbackFragment);

    void inject(AttemptPracticalFragment attemptPracticalFragment);

    void inject(AttemptTheoryFragment attemptTheoryFragment);

    void inject(DownloadAppDataFragment downloadAppDataFragment);

    void inject(InstructionsFragment instructionsFragment);

    void inject(ItemDetailFragment itemDetailFragment);

    void inject(LoginFragment loginFragment);

    void inject(PracticalQuestionFragment practicalQuestionFragment);

    void inject(RecordPhotoAndVideoFragment recordPhotoAndVideoFragment);

    void inject(RemainingQuestionsFragment remainingQuestionsFragment);

    void inject(StartStopAssessmentFragment startStopAssessmentFragment);

    void inject(TheoryAttemptedStudentsFragment theoryAttemptedStudentsFragment);
}
