/*
 * Serializable record for one question as delivered by data like the two samples: ids and category
 * levels, the answer type, the question text and explanation, attached images, the options, the
 * correct option ids and the user's saved answer. It has no logic; each getter hands back the
 * stored reference, so a caller that changes a returned list changes this record. Answers are
 * matched by option oid strings rather than by letters or list positions.
 */
package com.dordeno.question.entity;

import com.dordeno.commitlibrary.common_entity.AttachEntity;

import java.io.Serializable;
import java.util.List;

public class QuestionsListEntity implements Serializable {
    /**
     * content_id : 544
     * cid_1 : 1
     * cid_2 : 1
     * cid_3 : 1
     * sid_1 : 1
     * sid_2 : 34
     * sid_3 : 0
     * answer_type : 1
     * content : <span>【2014年重庆大学文法学院】执青海省第十三届人大常委会第十八次会议决定，自2019年1月1日起，“青海少数民族剧团”调整为（    ）。",
     * content_attach_ids : ["500"]
     * answer_explain : <span>A【解析】2019年1月1日，青海人艺、青海歌舞团、青海少数民族剧团、青海木偶皮影剧团四个团体调整为青海艺术剧院，
     * add_mid : 1
     * ctime : 1567312802
     * user_answer : {"is_right":1,"content_id":544,"index_id":1,"input_oids":["1"],"anwserType":1}
     * answer_oids : ["1"]
     * attach : [{"attach_id":"500","attach_url":"resource/2019/09/01/ca1f962de3d797680eb291ba2e8966b0.png","attach_type":"image","user_id":1,"attach_size_format":"258.00KB","attach_filename":"17231cacfcaf5bed1c5806cb5ca41953.png","id":1671}]
     * options : [{"oid":1,"option":"A"},{"oid":2,"option":"B"},{"oid":3,"option":"C"},{"oid":4,"option":"D"}]
     * ---------------------------------------------------------------
     * content_id : 5088
     * cid_1 : 1
     * cid_2 : 7
     * cid_3 : 0
     * sid_1 : 174
     * sid_2 : 267
     * sid_3 : 0
     * answer_type : 2
     * serial_number : 5314
     * content : 政府全面深化改革的总目标是(  ），要在坚持和发展中国特色社会主义的总体布局的基础上，坚持正确的改革方向，突出问题导向，坚定改革信心，凝聚改革共识，统筹各领域、各层面改革进程，推出一批处当其时、落到实处的改革举措。
     * content_attach_ids : ["5313"]
     * answer_explain :
     * add_mid : 0
     * ctime : 1590738601
     * user_answer : {"is_right":1,"content_id":5088,"index_id":1,"input_oids":["2","3","4"],"anwserType":2}
     * answer_oids : a
     * attach : [{"user_id":1,"attach_type":"image","attach_class_id":0,"is_private":0,"attach_extension":"png","client_type":0,"attach_width":"215","attach_height":"303","is_del":0,"in_weixin":0,"in_weixin_system":0,"encrypt_status":0,"in_buy":0,"price":"0.00","in_att":0,"attach_url":"resource/attach/5313/2020/06/22/2x-1_jzkqKU6hx.0","attach_size_format":"401.71KB","id":6505,"attach_filename":"1092477390_jzkqKU6hx.png"}]
     * options : [{"oid":2,"option":"A"},{"oid":3,"option":"B"},{"oid":4,"option":"C"},{"oid":5,"option":"D"}]
     */

    private int content_id;
    private int cid_1;
    private int cid_2;
    /**
     * The cid fields share names with QuestionCategoryEntity and QuestionLevelBaseEntity; the
     * second sample's values 1, 7 and 0 equal the cid values in QuestionCategoryEntity's sample.
     */
    private int cid_3;
    private int sid_1;
    private int sid_2;
    /**
     * Both samples leave sid_3 at 0 while sid_1 and sid_2 are set.
     */
    private int sid_3;
    /**
     * The first sample has 1 with a single correct oid; the second has 2 and its user answer picks
     * three oids, with anwserType 2 matching.
     */
    private int answer_type;//1. 单选題 2.多选題
    private String content;
    private String content_attach_ids;//content_attach_ids": [5538]
    private String answer_explain;
    private int add_mid;
    /**
     * A value like the sample 1590738601 still fits under the int limit of 2147483647.
     */
    private int ctime;
    /**
     * Nested record of the user's attempt; in the first sample is_right is 1 and input_oids ["1"]
     * equals answer_oids ["1"].
     */
    private UserAnswerEntity user_answer;//做题结果
    /**
     * Holds oid strings, not letters: in the first sample oid 1 is letter A, but in the second the
     * options start at oid 2, so there "2" is A.
     */
    private List<String> answer_oids;//正确答案
    /**
     * One entry per image; a single image gives a one-element list.
     */
    private List<AttachEntity> attach;//图片   只有一张图片这个地方就只有一个元素 多张图片其他数量
    /**
     * Each entry pairs an oid with the letter shown; both samples hold four entries, A to D.
     */
    private List<OptionsEntity> options;//ABCD四个选项
    /**
     * The second sample carries 5314; records without it keep the default 0.
     */
    private int serial_number;         //题号  在排序后显示该字段

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getCid_1() {
        return cid_1;
    }

    public void setCid_1(int cid_1) {
        this.cid_1 = cid_1;
    }

    public int getCid_2() {
        return cid_2;
    }

    public void setCid_2(int cid_2) {
        this.cid_2 = cid_2;
    }

    public int getCid_3() {
        return cid_3;
    }

    public void setCid_3(int cid_3) {
        this.cid_3 = cid_3;
    }

    public int getSid_1() {
        return sid_1;
    }

    public void setSid_1(int sid_1) {
        this.sid_1 = sid_1;
    }

    public int getSid_2() {
        return sid_2;
    }

    public void setSid_2(int sid_2) {
        this.sid_2 = sid_2;
    }

    public int getSid_3() {
        return sid_3;
    }

    public void setSid_3(int sid_3) {
        this.sid_3 = sid_3;
    }

    public int getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(int answer_type) {
        this.answer_type = answer_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_attach_ids() {
        return content_attach_ids;
    }

    public void setContent_attach_ids(String content_attach_ids) {
        this.content_attach_ids = content_attach_ids;
    }

    public String getAnswer_explain() {
        return answer_explain;
    }

    public void setAnswer_explain(String answer_explain) {
        this.answer_explain = answer_explain;
    }

    public int getAdd_mid() {
        return add_mid;
    }

    public void setAdd_mid(int add_mid) {
        this.add_mid = add_mid;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public UserAnswerEntity getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(UserAnswerEntity user_answer) {
        this.user_answer = user_answer;
    }

    public List<String> getAnswer_oids() {
        return answer_oids;
    }

    public void setAnswer_oids(List<String> answer_oids) {
        this.answer_oids = answer_oids;
    }

    public List<AttachEntity> getAttach() {
        return attach;
    }

    public void setAttach(List<AttachEntity> attach) {
        this.attach = attach;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public int getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(int serial_number) {
        this.serial_number = serial_number;
    }

}
