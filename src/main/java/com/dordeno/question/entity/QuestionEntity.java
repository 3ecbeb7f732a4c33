/*
 * Serializable page of questions: an index id, a count, a list index and the list of question
 * records, each behind a plain accessor with no checks between them.
 */
package com.dordeno.question.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionEntity implements Serializable {


    /**
     * index_id : 1
     * count : 2
     * questions_list_index : 2
     * questions_list : [{"content_id":5088,"cid_1":1,"cid_2":7,"cid_3":0,"sid_1":174,"sid_2":267,"sid_3":0,"answer_type":1,"serial_number":"5314","content":"政府全面深化改革的总目标是 ( )，要在坚持和发展中国特色社会主义的总体布局的基础上，坚持正确的改革方向，突出问题导向，坚定改革信心，凝聚改革共识，统筹各领域、各层面改革进程，推出一批处当其时、落到实处的改革举措。","content_attach_ids":[6505],"answer_explain":"本题考查****。","add_mid":0,"ctime":1588655579,"user_answer":{"is_right":1,"content_id":5088,"index_id":1,"input_oids":["5","6"],"anwserType":1},"answer_oids":["5","6"],"options":[{"oid":1,"option":"A"},{"oid":2,"option":"B"},{"oid":3,"option":"C"},{"oid":4,"option":"D"}]}]
     */

    private int index_id;
    /**
     * Stored independently of questions_list; in the sample count is 2 while the list holds one
     * item, so do not read it as the list size.
     */
    private int count;
    /**
     * Not checked against the size of questions_list anywhere here.
     */
    private int questions_list_index;
    private List<QuestionsListEntity> questions_list;

    public int getQuestions_list_index() {
        return questions_list_index;
    }

    public void setQuestions_list_index(int questions_list_index) {
        this.questions_list_index = questions_list_index;
    }

    public int getIndex_id() {
        return index_id;
    }

    public void setIndex_id(int index_id) {
        this.index_id = index_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QuestionsListEntity> getQuestions_list() {
        return questions_list;
    }

    public void setQuestions_list(List<QuestionsListEntity> questions_list) {
        this.questions_list = questions_list;
    }

}
