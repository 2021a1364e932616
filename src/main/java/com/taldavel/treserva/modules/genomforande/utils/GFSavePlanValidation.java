/*
 * Checks a plan-save response, made of detail objects that each hold questions with alternatives,
 * for answered questions and for missing mandatory input, and separately checks a typed date. An
 * alternative counts as answered when it is checked or when CheckUtils.isNull does not reject its
 * value. isDataFilled maps each question id to whether any of its alternatives is answered.
 * mandatoryDataToBeFilled turns every missing mandatory input into one multi-line message.
 * validateDate only reads an EditText, and the methods share no state.
 */
package com.taldavel.treserva.modules.genomforande.utils;

import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.AlternativeList;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.CreateUpdateGFPlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.ObjDetail;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.Questionlist;
import com.taldavel.treserva.utils.CheckUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GFSavePlanValidation {

    /**
     * Walks every question of every detail object and stores true for its id once any alternative
     * is answered, else false; a question id that repeats keeps the result of its last occurrence.
     * Nothing here checks the response or its lists for null, so a null one throws when the loop
     * reaches it.
     */
    public static HashMap<String, Boolean> isDataFilled(CreateUpdateGFPlanResponse mCreateUpdateGFPlanResponse) {
        boolean isSelected;
        HashMap<String, Boolean> hashMapAl = new HashMap<>();
        List<ObjDetail> objDetail = mCreateUpdateGFPlanResponse.getObjDetails();
        for (ObjDetail detail : objDetail) {
            for (Questionlist questionlist1 : detail.getQuestionlist()) {
                String questId = questionlist1.getQuestId();
                List<AlternativeList> alternativeList = questionlist1.getAltList().getAlternativeList();
                isSelected = false;
                for (AlternativeList alternativeList1 : alternativeList) {
                    // Unanswered alternatives are skipped until an answer is found; from then on
                    // the flag stays true, so the order of the alternatives does not change the
                    // result.
                    if (!isSelected && !alternativeList1.getCheckedValue() && CheckUtils.isNull(alternativeList1.getValue())) {
                        continue;
                    }
                    isSelected = true;
                }
                hashMapAl.put(questId, isSelected);
            }
        }

        return hashMapAl;
    }

    public static String mandatoryDataToBeFilled(CreateUpdateGFPlanResponse mCreateUpdateGFPlanResponse) {
        boolean isSelected;
        String message = "";

        if (CheckUtils.isNull(mCreateUpdateGFPlanResponse)) {
            return message;
        }
        // LinkedHashMap for Order of Elements
        HashMap<String, String> hashMapAl = new LinkedHashMap<>();
        // Names of mandatory questions with no answered alternative; the message lists these
        // first.
        ArrayList<String> questionsUnSelected = new ArrayList<>();
        List<ObjDetail> objDetail = mCreateUpdateGFPlanResponse.getObjDetails();
        for (ObjDetail detail : objDetail) {
            for (Questionlist questionlist1 : detail.getQuestionlist()) {
                // Mandatory question: its lines are keyed by the bare question name, so all of its
                // missing mandatory alternatives join into one entry.
                if (questionlist1.getAltList().getIsMandatory()) {
                    String questName = questionlist1.getAltList().getQuestName();
                    List<AlternativeList> alternativeList = questionlist1.getAltList().getAlternativeList();
                    isSelected = false;
                    for (AlternativeList alternativeList1 : alternativeList) {
                        if (!isSelected && !alternativeList1.getCheckedValue() && CheckUtils.isNull(alternativeList1.getValue())) {
                            // nothing selected yet
                        } else {
                            isSelected = true;
                        }

                        // A mandatory alternative that is checked or has a value needs no line;
                        // one that has neither adds "name : caption" to the entry. Example:
                        // mandatory alternatives A and B of question Q, both empty, give the entry
                        // "Q : A\nQ : B\n".
                        if (alternativeList1.getIsMandatory()
                                && ((alternativeList1.getCheckedValue() || !CheckUtils.isNull(alternativeList1.getValue())))) {
                            continue;
                        } else if (alternativeList1.getIsMandatory()) {
                            if (hashMapAl.containsKey(questName)) {
                                String value = hashMapAl.get(questName);
                                value = value + questName + " : " + alternativeList1.getCaption() + "\n";
                                hashMapAl.put(questName, value);
                            } else {
                                hashMapAl.put(questName, questName + " : " + alternativeList1.getCaption() + "\n");
                            }
                        }
                    }

                    // The question is recorded only when none of its alternatives, mandatory or
                    // not, is answered.
                    if (!isSelected) {
                        questionsUnSelected.add(questName);
                    }
                } else {
                    // Non-mandatory question: collect its mandatory alternatives that have no value
                    String questName = questionlist1.getAltList().getQuestName();
                    List<AlternativeList> alternativeList = questionlist1.getAltList().getAlternativeList();
                    boolean isValueSelected = false;
                    for (AlternativeList alternativeList1 : alternativeList) {
                        isValueSelected = !isValueSelected && !alternativeList1.getCheckedValue() && CheckUtils.isNull(alternativeList1.getValue()) ? false : true;

                        if (alternativeList1.getIsMandatory()
                                && ((alternativeList1.getCheckedValue() || !CheckUtils.isNull(alternativeList1.getValue())))) {
                            continue;
                        } else if (alternativeList1.getIsMandatory()) {
                            // Non-mandatory question: each missing mandatory alternative gets its
                            // own key, built from the name, a dash and the caption, which keeps it
                            // apart from the entry of a mandatory question with the same name.
                            if (hashMapAl.containsKey(questName + "-" + alternativeList1.getCaption())) {
                                String value = hashMapAl.get(questName + "-" + alternativeList1.getCaption());
                                value = value + questName + " : " + alternativeList1.getCaption() + "\n";
                                hashMapAl.put(questName + "-" + alternativeList1.getCaption(), value);
                            } else {
                                hashMapAl.put(questName + "-" + alternativeList1.getCaption(), questName + " : " + alternativeList1.getCaption() + "\n");
                            }
                        }
                    }
                }
            }
        }
        // Append the Question Names alone (Where you have not selected anything)
        for (String key : questionsUnSelected) {
            // An unanswered question that also has missing mandatory alternatives prints their
            // lines; one without them prints only its name. Each block gets one extra line break.
            if (hashMapAl.containsKey(key)) {
                message = message + hashMapAl.get(key) + "\n";
            } else {
                message = message + key + "\n";
            }
        }

        // The remaining entries follow in insertion order, skipping those already written for
        // unanswered questions. The final trim drops trailing line breaks, so a response with no
        // missing input gives an empty string.
        for (Map.Entry<String, String> stringEntry : hashMapAl.entrySet()) {
            String key = stringEntry.getKey();
            String value = stringEntry.getValue();
            if (!questionsUnSelected.contains(key)) {
                message = message + value + "\n";
            }
        }
        return message.trim();
    }

    /**
     * Returns the entered text if it is a valid yyyy-MM-dd date, otherwise an empty string.
     */
    public static String validateDate(android.widget.EditText mFromDate) {
        // An empty string means no usable date: a null field, text rejected by CheckUtils.isNull,
        // text containing "t.v", text not shaped as four, two and two digits joined by dashes, or
        // a date the strict parser refuses.
        if (CheckUtils.isNull(mFromDate)) {
            return "";
        }
        String dateStr = mFromDate.getText().toString();
        if (CheckUtils.isNull(dateStr)) {
            return "";
        }
        if (dateStr.contains("t.v")) {
            return "";
        }
        // \p{Nd} accepts any Unicode decimal digit, not only ASCII 0-9.
        if (!dateStr.matches("\\p{Nd}{4}-\\p{Nd}{2}-\\p{Nd}{2}")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Strict parsing rejects a month of 13 or a day past the end of its month, instead of
        // rolling it over into the next month or year.
        sdf.setLenient(false);
        try {

            // if not valid, it will throw ParseException
            sdf.parse(dateStr);
            return dateStr;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
