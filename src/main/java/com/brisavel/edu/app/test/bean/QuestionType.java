/*
 * Names four question-type strings and two same/different answer strings. Static helpers map an
 * answer to its Chinese label and classify a type string as judging, singing or rhythm.
 */
package com.brisavel.edu.app.test.bean;

import com.lib.utils.StringUtils;

/**
 * 题目说明
 */
public class QuestionType {
    public static final String ToneJudgeTestQuestions = "ToneJudgeTestQuestions";//音准测试
    public static final String ToneJudgePitchTestQuestions = "ToneJudgePitchTestQuestions";//音高测试
    public static final String ToneSingingTestQuestions = "ToneSingingTestQuestions";//唱歌测试
    public static final String RhythmTestQuestions = "RhythmTestQuestions";//节奏测试

    public static final String IDENTICAL = "IDENTICAL";//相同
    public static final String DIFFERENCE = "DIFFERENCE";//不同
    /**
     * IDENTICAL maps to 相同 and DIFFERENCE to 不同. Null, empty or any other value, including a
     * different letter case, gives 未知.
     */
    public static String getAnswerText(String answer){
        if(StringUtils.isEmpty(answer)){
            return "未知";
        }
        if(answer.equals(QuestionType.IDENTICAL)){
            return "相同";
        }
        if(answer.equals(QuestionType.DIFFERENCE)){
            return "不同";
        }
        return "未知";
    }
    /**
     * True only when both strings match after trimming. An empty yuanAnswer gives false, but once
     * yuanAnswer is non-empty, answer must be non-null or trim throws.
     */
    public static boolean getXuanzeAnswerText(String yuanAnswer,String answer){
        if(StringUtils.isEmpty(yuanAnswer)){
            return false;
        }
        if(StringUtils.isEquals(yuanAnswer.trim(), answer.trim())){
            return true;
        }
        return false;
    }
    /**
     * Judging covers both ToneJudgeTestQuestions and ToneJudgePitchTestQuestions; calling equals
     * on the constant makes a null type simply false.
     */
    public static boolean isJudge(String type){
        if(ToneJudgeTestQuestions.equals(type)||ToneJudgePitchTestQuestions.equals(type)){
            return true;
        }
        return false;
    }
    public static boolean isSinging(String type){
        if(ToneSingingTestQuestions.equals(type)){
            return true;
        }
        return false;
    }
    public static boolean isRhythm(String type){
        if(RhythmTestQuestions.equals(type)){
            return true;
        }
        return false;
    }
}
