package com.dordeno.question.net_work;

import com.dordeno.commitlibrary.base.BaseResult;
import com.dordeno.commitlibrary.base.ResultObject;
import com.dordeno.question.entity.BankItemEntity;
import com.dordeno.question.entity.ExerciseReportEntity;
import com.dordeno.question.entity.QuestionAllCategoryEntity;
import com.dordeno.question.entity.QuestionCategoryListEntity;
import com.dordeno.question.entity.QuestionEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 功能: 题库
 */
public interface QuestionRetrofitService {

	/**
	 * 查询题库分类数据
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/getCategory")
	Observable<ResultObject<QuestionCategoryListEntity>> getBankCategory(@FieldMap Map<String, String> map);

	/**
	 * 查询所有的分类数据
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/getAllCategory")
	Observable<ResultObject<QuestionAllCategoryEntity>> getAllBankCategory(@FieldMap Map<String, String> map);

	/**
	 * 查询题库列表
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/getList")
	Observable<ResultObject<BankItemEntity>> getBankList(@FieldMap Map<String, String> map);

	/**
	 * 保存用户题库设置
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/saveUserSetCategory")
	Observable<BaseResult> saveUserSetCategory(@Field("content") String user_set_category);

	/**
	 * 开始练习
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/startAnswer")
	Observable<ResultObject<QuestionEntity>> startAnswer(@Field("sid") int sid);

	/**
	 * 继续做题
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/continueAnswer")
	Observable<ResultObject<QuestionEntity>> continueAnswer(@Field("index_id") int indexId);

	/**
	 * 保存答案
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/saveAnswer")
	Observable<BaseResult> saveAnswer(@Field("index_id") int indexId, @Field("content") String answerJson);

	/**
	 * 提交答案
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/submitAnswer")
	Observable<BaseResult> submitAnswer(@Field("index_id") int indexId, @Field("content") String answerJson);

	/**
	 * 答案与解析
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/answerPresentation")
	Observable<ResultObject<ExerciseReportEntity>> answerPresentation(@Field("index_id") int indexId);

	/**
	 * 获取题目详情
	 */
	@FormUrlEncoded
	@POST("version_1_0_0/education/questionDesc")
	Observable<ResultObject<QuestionEntity>> questionDesc(@Field("index_id") int indexId, @Field("action") String action);
}
