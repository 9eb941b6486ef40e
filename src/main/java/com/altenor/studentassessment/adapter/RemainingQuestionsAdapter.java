/*
 * Shows a list of multiple-choice questions, one row per TheoryQuestionModel, and writes the
 * student's choices back into that same list. onBindViewHolder fills the question and up to four
 * options, each with main text, second-language text and an image. It also stamps the item's
 * viewTime and restores any stored answer onto the radio buttons. Each ViewHolder listens to its
 * own RadioGroup. When a button is checked, the holder finds the item through the group's position
 * tag, stores the text or image answer with isAttempted and markTime, and reports the position to
 * the owning fragment via setMarkTimeLog.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.fragment.RemainingQuestionsFragment;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.utils.AppUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class RemainingQuestionsAdapter extends RecyclerView.Adapter<RemainingQuestionsAdapter.ViewHolder> {
  /**
   * The items are changed in place, both on bind (viewTime) and on selection (answer, imageAnswer,
   * isAttempted, markTime), so whoever holds this list sees the results.
   */
  private List<TheoryQuestionModel> qmList;
  /**
   * Receives the mark-time callback and is cast to RemainingQuestionsFragment on every recorded
   * answer, so it must be one for that cast to succeed.
   */
  private Fragment fragment;
  private String language;

  public RemainingQuestionsAdapter(Fragment fragment, List<TheoryQuestionModel> qmList, String language) {
    this.fragment = fragment;
    this.qmList = qmList;
    this.language = language;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
    // passed so the row gets its layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remaining_questions_item, parent, false);

    RemainingQuestionsAdapter.ViewHolder viewHolder = new RemainingQuestionsAdapter.ViewHolder(view);


    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

    // The shared listener reads this tag to find its item.
    holder.radioGroup.setTag(position);
    // The serial number is 1-based, so position 0 shows "1." and position 9 shows "10.".
    holder.tvSno.setText((position + 1) + ".");

    // Getting instances of the Calendar
    Calendar calendar = Calendar.getInstance();
    // Timestamps use a fixed GMT+05:30 offset whatever the device zone. The pattern gives
    // two-digit month, day, four-digit year, then 24-hour time with seconds.
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
    String sDate = sdf.format(calendar.getTime());
    // viewTime is overwritten on every bind, so it records the latest time this row was bound, for
    // example after scrolling back to it, not the first time it was seen.
    qmList.get(position).viewTime = sDate;
    // Only when the item's language is English, in any case, is the question shown alone.
    // Otherwise the second-language text, if present, goes on a new line below it.
    if (AppUtil.isNonEmptyStr(qmList.get(position).Language_RL) && qmList.get(position).Language_RL.equalsIgnoreCase("" +
            "English")) {
      holder.tvQuestion.setText(qmList.get(position).question);
    } else {
      if (AppUtil.isNonEmptyStr(qmList.get(position).Question_RL))
        holder.tvQuestion.setText(qmList.get(position).question + "\n" + qmList.get(position).Question_RL);
      else
        holder.tvQuestion.setText(qmList.get(position).question);
    }

    // For each option, the main text goes on the radio button, and the matching txt_ view shows
    // second-language text only for non-English items that have it. Every branch sets both
    // visibilities because a recycled row still carries the previous item's state.
    if (AppUtil.isNonEmptyStr(qmList.get(position).optionA)) {
      if (AppUtil.isNonEmptyStr(qmList.get(position).Language_RL) && qmList.get(position).Language_RL.equalsIgnoreCase("" +
              "English")) {
        holder.rb1.setText(qmList.get(position).optionA);
        holder.txt_a.setVisibility(View.GONE);
      } else {
        holder.rb1.setText(qmList.get(position).optionA);
        if (AppUtil.isNonEmptyStr(qmList.get(position).optionA_RL)) {
          holder.txt_a.setVisibility(View.VISIBLE);
          holder.txt_a.setText(qmList.get(position).optionA_RL);
        } else {
          holder.txt_a.setVisibility(View.GONE);
        }
      }
      holder.rb1.setVisibility(View.VISIBLE);
    } else {
      holder.rb1.setVisibility(View.GONE);
      holder.txt_a.setVisibility(View.GONE);
    }

    // An image-only option still gets a visible button with empty text so it can be chosen. Its
    // label is then blank, which is why restoring such a choice relies on imageAnswer rather than
    // the label.
    if (AppUtil.isNonEmptyStr(qmList.get(position).optionAImage)) {
      Picasso.get().load(qmList.get(position).optionAImage).placeholder(R.drawable.loading_aa).into(holder.optionA_image);
      holder.optionA_image.setVisibility(View.VISIBLE);
      if (AppUtil.isEmptyStr(qmList.get(position).optionA)) {
        holder.rb1.setVisibility(View.VISIBLE);
        holder.rb1.setText("");
      }
    } else {
      holder.optionA_image.setVisibility(View.GONE);
    }

    // Option B follows the same text, second-language and image rules as option A.
    if (AppUtil.isNonEmptyStr(qmList.get(position).optionB)) {
      if (AppUtil.isNonEmptyStr(qmList.get(position).Language_RL) && qmList.get(position).Language_RL.equalsIgnoreCase("" +
              "English")) {
        holder.rb2.setText(qmList.get(position).optionB);
        holder.txt_b.setVisibility(View.GONE);
      } else {
        holder.rb2.setText(qmList.get(position).optionB);
        if (AppUtil.isNonEmptyStr(qmList.get(position).optionB_RL)) {
          holder.txt_b.setVisibility(View.VISIBLE);
          holder.txt_b.setText(qmList.get(position).optionB_RL);
        } else {
          holder.txt_b.setVisibility(View.GONE);
        }

      }
      holder.rb2.setVisibility(View.VISIBLE);
    } else {
      holder.rb2.setVisibility(View.GONE);
      holder.txt_b.setVisibility(View.GONE);
    }

    if (AppUtil.isNonEmptyStr(qmList.get(position).optionBImage)) {
      Picasso.get().load(qmList.get(position).optionBImage).placeholder(R.drawable.loading_aa).into(holder.optionB_image);
      holder.optionB_image.setVisibility(View.VISIBLE);
      if (AppUtil.isEmptyStr(qmList.get(position).optionB)) {
        holder.rb2.setVisibility(View.VISIBLE);
        holder.rb2.setText("");
      }
    } else {
      holder.optionB_image.setVisibility(View.GONE);
    }


    // Option C, same rules as A.
    if (AppUtil.isNonEmptyStr(qmList.get(position).optionC)) {
      if (AppUtil.isNonEmptyStr(qmList.get(position).Language_RL) && qmList.get(position).Language_RL.equalsIgnoreCase("" +
              "English")) {
        holder.rb3.setText(qmList.get(position).optionC);
        holder.txt_c.setVisibility(View.GONE);
      } else {
        holder.rb3.setText(qmList.get(position).optionC);

        if (AppUtil.isNonEmptyStr(qmList.get(position).optionC_RL)) {
          holder.txt_c.setVisibility(View.VISIBLE);
          holder.txt_c.setText(qmList.get(position).optionC_RL);
        } else {
          holder.txt_c.setVisibility(View.GONE);
        }
      }
      holder.rb3.setVisibility(View.VISIBLE);
    } else {
      holder.rb3.setVisibility(View.GONE);
      holder.txt_c.setVisibility(View.GONE);
    }

    if (AppUtil.isNonEmptyStr(qmList.get(position).optionCImage)) {
      Picasso.get().load(qmList.get(position).optionCImage).placeholder(R.drawable.loading_aa).into(holder.optionC_image);
      holder.optionC_image.setVisibility(View.VISIBLE);
      if (AppUtil.isEmptyStr(qmList.get(position).optionC)) {
        holder.rb3.setVisibility(View.VISIBLE);
        holder.rb3.setText("");
      }
    } else {
      holder.optionC_image.setVisibility(View.GONE);
    }


    // Option D, same rules as A.
    if (AppUtil.isNonEmptyStr(qmList.get(position).optionD)) {
      if (AppUtil.isNonEmptyStr(qmList.get(position).Language_RL) && qmList.get(position).Language_RL.equalsIgnoreCase("" +
              "English")) {
        holder.rb4.setText(qmList.get(position).optionD);
        holder.txt_d.setVisibility(View.GONE);
      } else {
        holder.rb4.setText(qmList.get(position).optionD);
        if (AppUtil.isNonEmptyStr(qmList.get(position).optionD_RL)) {
          holder.txt_d.setVisibility(View.VISIBLE);
          holder.txt_d.setText(qmList.get(position).optionD_RL);
        } else {
          holder.txt_d.setVisibility(View.GONE);
        }

      }
      holder.rb4.setVisibility(View.VISIBLE);
    } else {
      holder.rb4.setVisibility(View.GONE);
      holder.txt_d.setVisibility(View.GONE);
    }

    if (AppUtil.isNonEmptyStr(qmList.get(position).optionDImage)) {
      Picasso.get().load(qmList.get(position).optionDImage).placeholder(R.drawable.loading_aa).into(holder.optionD_image);
      holder.optionD_image.setVisibility(View.VISIBLE);
      if (AppUtil.isEmptyStr(qmList.get(position).optionD)) {
        holder.rb4.setVisibility(View.VISIBLE);
        holder.rb4.setText("");
      }
    } else {
      holder.optionD_image.setVisibility(View.GONE);
    }

    // Restores a text answer by comparing it case-insensitively with the button labels. The first
    // match wins, so duplicate labels select the earlier button. The listener is off meanwhile, so
    // restoring an answer marks nothing.
    holder.radioGroup.setOnCheckedChangeListener(null);
    // A stored text answer takes priority. The image branch is tried only when the text answer is
    // empty.
    if (AppUtil.isNonEmptyStr(qmList.get(position).answer)) {
      if (holder.rb1.getText().toString().equalsIgnoreCase(qmList.get(position).answer)) {
        holder.rb1.setChecked(true);
      } else if (holder.rb2.getText().toString().equalsIgnoreCase(qmList.get(position).answer)) {
        holder.rb2.setChecked(true);
      } else if (holder.rb3.getText().toString().equalsIgnoreCase(qmList.get(position).answer)) {
        holder.rb3.setChecked(true);
      } else if (holder.rb4.getText().toString().equalsIgnoreCase(qmList.get(position).answer)) {
        holder.rb4.setChecked(true);
      }
    } else if (AppUtil.isEmptyStr(qmList.get(position).answer) && AppUtil.isNonEmptyStr(qmList.get(position).imageAnswer)) {
      // Image answers are matched against each option's image string, also case-insensitively, and
      // the first match wins. Options without an image are skipped.
      if (AppUtil.isNonEmptyStr(qmList.get(position).optionAImage) && qmList.get(position).optionAImage.equalsIgnoreCase(qmList.get(position).imageAnswer)) {
        holder.rb1.setChecked(true);
      } else if (AppUtil.isNonEmptyStr(qmList.get(position).optionBImage) && qmList.get(position).optionBImage.equalsIgnoreCase(qmList.get(position).imageAnswer)) {
        holder.rb2.setChecked(true);
      } else if (AppUtil.isNonEmptyStr(qmList.get(position).optionCImage) && qmList.get(position).optionCImage.equalsIgnoreCase(qmList.get(position).imageAnswer)) {
        holder.rb3.setChecked(true);
      } else if (AppUtil.isNonEmptyStr(qmList.get(position).optionDImage) && qmList.get(position).optionDImage.equalsIgnoreCase(qmList.get(position).imageAnswer)) {
        holder.rb4.setChecked(true);
      }
    } else {
      // With neither kind of answer stored, this clears any check left over from the recycled
      // row's previous item.
      holder.radioGroup.clearCheck();
    }
    // The holder itself is the listener again, so from here on user taps are recorded.
    holder.radioGroup.setOnCheckedChangeListener(holder);


    // The question image is a file name joined onto a fixed server path, while option images are
    // loaded exactly as stored.
    if (AppUtil.isNonEmptyStr(qmList.get(position).questionImage)) {
      Picasso.get().load("http://assessment.example/Admin-Dashboard/QuestionImages/" + qmList.get(position).questionImage).placeholder(R.drawable.loading_aa).into(holder.imageView);
      holder.imageView.setVisibility(View.VISIBLE);
    } else {
      holder.imageView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // One row per model, read straight from the shared list, so changes to its size need an
    // adapter notify call before they show.
    return qmList.size();
  }

  /**
   * A non-static inner class, so the listener can reach the adapter's qmList and fragment.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener {

    /**
     * Every view is an optional binding and stays null if the inflated layout lacks that id.
     */
    @Nullable
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @Nullable
    @BindView(R.id.imageView)
    ImageView imageView;
    @Nullable
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @Nullable
    @BindView(R.id.rb1)
    RadioButton rb1;
    @Nullable
    @BindView(R.id.rb2)
    RadioButton rb2;
    @Nullable
    @BindView(R.id.rb3)
    RadioButton rb3;
    @Nullable
    @BindView(R.id.rb4)
    RadioButton rb4;
    @Nullable
    @BindView(R.id.tvSno)
    TextView tvSno;
    @Nullable
    @BindView(R.id.optionA_image)
    ImageView optionA_image;
    @Nullable
    @BindView(R.id.optionB_image)
    ImageView optionB_image;
    @Nullable
    @BindView(R.id.optionC_image)
    ImageView optionC_image;
    @Nullable
    @BindView(R.id.optionD_image)
    ImageView optionD_image;
    @Nullable
    @BindView(R.id.txt_a)
    TextView txt_a;
    @Nullable
    @BindView(R.id.txt_b)
    TextView txt_b;
    @Nullable
    @BindView(R.id.txt_c)
    TextView txt_c;
    @Nullable
    @BindView(R.id.txt_d)
    TextView txt_d;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The listener is attached once here. onBindViewHolder detaches and reattaches it around
      // each restore.
      radioGroup.setOnCheckedChangeListener(this);


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      // The tag holds the position set in onBindViewHolder. Joining it with an empty string turns
      // the Integer into text before parsing it back.
      int pos = Integer.parseInt("" + group.getTag());
      String answer="";
      String imageAnswer="";
      // Buttons are checked in order A to D, and the first checked one supplies both its label and
      // that option's image string. For example, choosing B when it has no text gives answer ""
      // and imageAnswer equal to optionBImage.
      if (rb1.isChecked()) {
        answer = rb1.getText().toString();
        imageAnswer = qmList.get(pos).optionAImage;
      } else if (rb2.isChecked()) {
        answer = rb2.getText().toString();
        imageAnswer = qmList.get(pos).optionBImage;
      } else if (rb3.isChecked()) {
        answer = rb3.getText().toString();
        imageAnswer = qmList.get(pos).optionCImage;
      } else if (rb4.isChecked()) {
        answer = rb4.getText().toString();
        imageAnswer = qmList.get(pos).optionDImage;
      }

      // A non-empty label is stored as the text answer and leaves any earlier imageAnswer
      // untouched; on restore it takes priority.
      if (AppUtil.isNonEmptyStr(answer)) {
        qmList.get(pos).answer = answer;
        qmList.get(pos).isAttempted = "true";
        // Getting instances of the Calendar
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String sDate = sdf.format(calendar.getTime());

        // markTime uses the same fixed-offset format as viewTime, and the fragment is then told
        // which position was marked.
        qmList.get(pos).markTime = sDate;
        ((RemainingQuestionsFragment) fragment).setMarkTimeLog(pos);
      }else if (AppUtil.isEmptyStr(answer) && AppUtil.isNonEmptyStr(imageAnswer)){
        // When no button is checked (after clearCheck), neither branch runs and any earlier answer
        // stays as it was. An image-only choice clears an earlier text answer, which would win.
        qmList.get(pos).answer = answer;
        // The image string is stored as-is, so restore can compare it against the option images.
        qmList.get(pos).imageAnswer = imageAnswer;
        qmList.get(pos).isAttempted = "true";
        // Getting instances of the Calendar
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String sDate = sdf.format(calendar.getTime());

        qmList.get(pos).markTime = sDate;
        ((RemainingQuestionsFragment) fragment).setMarkTimeLog(pos);
      }

    }
  }
}
