-- 工具柜服务的表与配置

CREATE TABLE sys_user (
  user_id bigint NOT NULL AUTO_INCREMENT,
  remote_id varchar(64) COMMENT '云端人员ID',
  username varchar(50),
  nickname varchar(50),
  idcard varchar(32),
  email varchar(100),
  mobile varchar(20),
  password varchar(100),
  salt varchar(20),
  status int COMMENT '状态',
  staff_code varchar(50) COMMENT '员工编号',
  create_user_id bigint,
  create_time datetime,
  PRIMARY KEY (user_id),
  KEY idx_remote_id (remote_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统用户';

CREATE TABLE sys_user_role (
  id bigint NOT NULL AUTO_INCREMENT,
  user_id bigint,
  role_id bigint,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户与角色对应关系';

CREATE TABLE sys_config (
  id bigint NOT NULL AUTO_INCREMENT,
  param_key varchar(50),
  param_value varchar(2000),
  PRIMARY KEY (id),
  UNIQUE KEY uk_param_key (param_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统配置信息';

CREATE TABLE sys_request_log (
  id bigint NOT NULL AUTO_INCREMENT,
  api_name varchar(100) COMMENT '接口名称',
  info varchar(100) COMMENT '请求信息',
  params text COMMENT '请求参数',
  result_code varchar(20) COMMENT '返回码',
  result_info text COMMENT '返回结果',
  number int COMMENT '请求次数',
  time varchar(20) COMMENT '执行时长(毫秒)',
  create_time datetime,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统请求日志';

CREATE TABLE sys_userface (
  id int NOT NULL AUTO_INCREMENT,
  userid bigint COMMENT '用户id',
  face varchar(100) COMMENT '人脸图片文件名',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户人脸表';

CREATE TABLE sys_userfinger (
  id bigint NOT NULL AUTO_INCREMENT,
  userid bigint COMMENT '用户id',
  type varchar(20) COMMENT '手指类型',
  finger mediumtext COMMENT '指纹',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户指纹信息';

CREATE TABLE t_tools_cabinet (
  id bigint NOT NULL AUTO_INCREMENT,
  remote_id varchar(64) COMMENT '云端柜子ID',
  name varchar(100),
  code varchar(50),
  status varchar(4),
  token varchar(20) COMMENT '柜子token',
  PRIMARY KEY (id),
  KEY idx_remote_id (remote_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='柜子';

CREATE TABLE t_tools_info (
  id bigint NOT NULL AUTO_INCREMENT,
  remote_id varchar(64) COMMENT '云端工具ID',
  code varchar(50),
  type varchar(50),
  rfid varchar(64) COMMENT '标签号',
  cabinet_id bigint COMMENT '本地柜子ID',
  status varchar(4) COMMENT '-1新建 1在柜 2使用中 3在外',
  PRIMARY KEY (id),
  KEY idx_remote_id (remote_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工具';

CREATE TABLE t_tools_user (
  id bigint NOT NULL AUTO_INCREMENT,
  tools_id bigint COMMENT '本地工具ID',
  user_id varchar(64) COMMENT '云端人员ID',
  PRIMARY KEY (id),
  KEY idx_tools_id (tools_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='工具人员绑定';

-- 云端地址：REMOTE_ADDRESS 换成真实云平台的地址；这里指向本服务自带的两个云端接口
INSERT INTO sys_config (param_key, param_value) VALUES
  ('REMOTE_ADDRESS', 'http://localhost:8080/app'),
  ('BIND_TOOLS', 'tools/bindRfid'),
  ('LOG_UPLOAD', 'toolsLog/save');
